/*
 * Stand-in for the native engine library "potter" (cocos2d-x based), which is not rebuilt here.
 * One function for each native method that the Java code declares: it logs the call's name and
 * arguments, one line each, to the file named by the system property potter.native.log (else to
 * stderr), and returns a plain value (nothing, false, 0 or an empty string).
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <string.h>

static void plog(JNIEnv *env, const char *fmt, ...) {
    char path[1024] = "";
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring p = (jstring) (*env)->CallStaticObjectMethod(env, sys, get, (*env)->NewStringUTF(env, "potter.native.log"));
    if (p != NULL) {
        const char *s = (*env)->GetStringUTFChars(env, p, NULL);
        strncpy(path, s, sizeof(path) - 1);
        (*env)->ReleaseStringUTFChars(env, p, s);
    }
    FILE *f = path[0] ? fopen(path, "a") : stderr;
    if (f == NULL) f = stderr;
    va_list ap;
    va_start(ap, fmt);
    vfprintf(f, fmt, ap);
    va_end(ap);
    fputc('\n', f);
    if (f != stderr) fclose(f); else fflush(f);
}

/* the text of a Java string argument, or "null"; release with str_free */
static const char *str(JNIEnv *env, jstring s) {
    return s == NULL ? "null" : (*env)->GetStringUTFChars(env, s, NULL);
}

static void str_free(JNIEnv *env, jstring s, const char *c) {
    if (s != NULL) (*env)->ReleaseStringUTFChars(env, s, c);
}

JNIEXPORT void JNICALL Java_com_lantatra_gs_SGNMobile_dispatchPlatformEvent(JNIEnv *env, jclass cls, jstring result) {
    const char *result_s = str(env, result);
    plog(env, "SGNMobile.dispatchPlatformEvent(\"%s\")", result_s);
    str_free(env, result, result_s);
}

JNIEXPORT void JNICALL Java_com_quaratra_griffin_PlatformAmazon_handlePlayerInfoResponse(JNIEnv *env, jclass cls, jstring nickname, jboolean isCancelled) {
    const char *nickname_s = str(env, nickname);
    plog(env, "PlatformAmazon.handlePlayerInfoResponse(\"%s\", %s)", nickname_s, isCancelled ? "true" : "false");
    str_free(env, nickname, nickname_s);
}

JNIEXPORT void JNICALL Java_com_quaratra_griffin_PlatformAmazon_handleLoginResponse(JNIEnv *env, jclass cls, jstring access_token, jboolean isCancelled) {
    const char *access_token_s = str(env, access_token);
    plog(env, "PlatformAmazon.handleLoginResponse(\"%s\", %s)", access_token_s, isCancelled ? "true" : "false");
    str_free(env, access_token, access_token_s);
}

JNIEXPORT void JNICALL Java_com_quaratra_griffin_PlatformAmazon_setAchievementsLoadedFlag(JNIEnv *env, jclass cls, jboolean loaded) {
    plog(env, "PlatformAmazon.setAchievementsLoadedFlag(%s)", loaded ? "true" : "false");
}

JNIEXPORT void JNICALL Java_com_quaratra_griffin_PlatformFacebook_handleAuthTokenChanged(JNIEnv *env, jclass cls, jboolean valid) {
    plog(env, "PlatformFacebook.handleAuthTokenChanged(%s)", valid ? "true" : "false");
}

JNIEXPORT void JNICALL Java_com_quaratra_griffin_PlatformFacebook_handleDialogClosed(JNIEnv *env, jclass cls, jint requestId) {
    plog(env, "PlatformFacebook.handleDialogClosed(%d)", (int) requestId);
}

JNIEXPORT void JNICALL Java_com_quaratra_griffin_PlatformFacebook_handleDialogClosedWithFbIds(JNIEnv *env, jclass cls, jint requestId, jstring fbIds) {
    const char *fbIds_s = str(env, fbIds);
    plog(env, "PlatformFacebook.handleDialogClosedWithFbIds(%d, \"%s\")", (int) requestId, fbIds_s);
    str_free(env, fbIds, fbIds_s);
}

JNIEXPORT void JNICALL Java_com_quaratra_griffin_PlatformFacebook_handleLocalResponse(JNIEnv *env, jclass cls, jint requestId, jstring content, jboolean success) {
    const char *content_s = str(env, content);
    plog(env, "PlatformFacebook.handleLocalResponse(%d, \"%s\", %s)", (int) requestId, content_s, success ? "true" : "false");
    str_free(env, content, content_s);
}

JNIEXPORT void JNICALL Java_com_quaratra_griffin_PlatformFacebook_handleResponse(JNIEnv *env, jclass cls, jint requestId, jstring content, jboolean success) {
    const char *content_s = str(env, content);
    plog(env, "PlatformFacebook.handleResponse(%d, \"%s\", %s)", (int) requestId, content_s, success ? "true" : "false");
    str_free(env, content, content_s);
}

JNIEXPORT void JNICALL Java_com_quaratra_griffin_PlatformGoogle_handleResponse(JNIEnv *env, jclass cls, jlong callId, jstring jsonData, jboolean success) {
    const char *jsonData_s = str(env, jsonData);
    plog(env, "PlatformGoogle.handleResponse(%lld, \"%s\", %s)", (long long) callId, jsonData_s, success ? "true" : "false");
    str_free(env, jsonData, jsonData_s);
}

JNIEXPORT void JNICALL Java_com_quaratra_griffin_PlatformGoogle_handleLocalResponse(JNIEnv *env, jclass cls, jlong callId, jstring jsonData, jboolean success) {
    const char *jsonData_s = str(env, jsonData);
    plog(env, "PlatformGoogle.handleLocalResponse(%lld, \"%s\", %s)", (long long) callId, jsonData_s, success ? "true" : "false");
    str_free(env, jsonData, jsonData_s);
}

JNIEXPORT void JNICALL Java_com_quaratra_griffin_PlatformGoogle_setAchievementsLoadedFlag(JNIEnv *env, jclass cls, jboolean val) {
    plog(env, "PlatformGoogle.setAchievementsLoadedFlag(%s)", val ? "true" : "false");
}

JNIEXPORT void JNICALL Java_com_quaratra_griffin_PlatformUtils_contentLog(JNIEnv *env, jclass cls, jstring logText) {
    const char *logText_s = str(env, logText);
    plog(env, "PlatformUtils.contentLog(\"%s\")", logText_s);
    str_free(env, logText, logText_s);
}

JNIEXPORT void JNICALL Java_com_quaratra_griffin_PlatformUtils_doNativeActionWithParameter(JNIEnv *env, jclass cls, jlong callback, jboolean b) {
    plog(env, "PlatformUtils.doNativeActionWithParameter(%lld, %s)", (long long) callback, b ? "true" : "false");
}

JNIEXPORT jstring JNICALL Java_com_quaratra_griffin_PlatformUtils_getObfuscatedPlayerId(JNIEnv *env, jclass cls) {
    plog(env, "PlatformUtils.getObfuscatedPlayerId()");
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_quaratra_griffin_PlatformUtils_getOneProductId(JNIEnv *env, jclass cls) {
    plog(env, "PlatformUtils.getOneProductId()");
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jboolean JNICALL Java_com_quaratra_griffin_PlatformUtils_isFirePhone(JNIEnv *env, jclass cls) {
    plog(env, "PlatformUtils.isFirePhone()");
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_quaratra_griffin_PlatformUtils_onConnectivityStatusChanged(JNIEnv *env, jclass cls) {
    plog(env, "PlatformUtils.onConnectivityStatusChanged()");
}

JNIEXPORT void JNICALL Java_com_quaratra_griffin_PlatformUtils_onGotProductDetails(JNIEnv *env, jclass cls, jstring productDetails) {
    const char *productDetails_s = str(env, productDetails);
    plog(env, "PlatformUtils.onGotProductDetails(\"%s\")", productDetails_s);
    str_free(env, productDetails, productDetails_s);
}

JNIEXPORT void JNICALL Java_com_quaratra_griffin_PlatformUtils_onLocaleChanged(JNIEnv *env, jclass cls) {
    plog(env, "PlatformUtils.onLocaleChanged()");
}

JNIEXPORT void JNICALL Java_com_quaratra_griffin_PlatformUtils_onLocaleReverted(JNIEnv *env, jclass cls, jint versionCode) {
    plog(env, "PlatformUtils.onLocaleReverted(%d)", (int) versionCode);
}

JNIEXPORT void JNICALL Java_com_quaratra_griffin_PlatformUtils_onLowMemory(JNIEnv *env, jclass cls) {
    plog(env, "PlatformUtils.onLowMemory()");
}

JNIEXPORT void JNICALL Java_com_quaratra_griffin_PlatformUtils_onNewUri(JNIEnv *env, jclass cls, jstring uri) {
    const char *uri_s = str(env, uri);
    plog(env, "PlatformUtils.onNewUri(\"%s\")", uri_s);
    str_free(env, uri, uri_s);
}

JNIEXPORT void JNICALL Java_com_quaratra_griffin_PlatformUtils_onProductsLoaded(JNIEnv *env, jclass cls, jstring productInfo) {
    const char *productInfo_s = str(env, productInfo);
    plog(env, "PlatformUtils.onProductsLoaded(\"%s\")", productInfo_s);
    str_free(env, productInfo, productInfo_s);
}

JNIEXPORT void JNICALL Java_com_quaratra_griffin_PlatformUtils_onPurchaseComplete(JNIEnv *env, jclass cls, jstring reason) {
    const char *reason_s = str(env, reason);
    plog(env, "PlatformUtils.onPurchaseComplete(\"%s\")", reason_s);
    str_free(env, reason, reason_s);
}

JNIEXPORT void JNICALL Java_com_quaratra_griffin_PlatformUtils_onPushNotifReceived(JNIEnv *env, jclass cls, jstring idline) {
    const char *idline_s = str(env, idline);
    plog(env, "PlatformUtils.onPushNotifReceived(\"%s\")", idline_s);
    str_free(env, idline, idline_s);
}

JNIEXPORT void JNICALL Java_com_quaratra_griffin_PlatformUtils_onPushRegistration(JNIEnv *env, jclass cls, jstring deviceToken) {
    const char *deviceToken_s = str(env, deviceToken);
    plog(env, "PlatformUtils.onPushRegistration(\"%s\")", deviceToken_s);
    str_free(env, deviceToken, deviceToken_s);
}

JNIEXPORT void JNICALL Java_com_quaratra_griffin_PlatformUtils_onShutdown(JNIEnv *env, jclass cls) {
    plog(env, "PlatformUtils.onShutdown()");
}

JNIEXPORT void JNICALL Java_com_quaratra_griffin_PlatformUtils_onVideoButtonTapped(JNIEnv *env, jclass cls, jint button) {
    plog(env, "PlatformUtils.onVideoButtonTapped(%d)", (int) button);
}

JNIEXPORT void JNICALL Java_com_quaratra_griffin_PlatformUtils_registerAmazonPushNotification(JNIEnv *env, jclass cls, jstring pushId) {
    const char *pushId_s = str(env, pushId);
    plog(env, "PlatformUtils.registerAmazonPushNotification(\"%s\")", pushId_s);
    str_free(env, pushId, pushId_s);
}

JNIEXPORT void JNICALL Java_com_quaratra_griffin_PlatformUtils_setLaunchAction(JNIEnv *env, jclass cls, jstring action, jstring param) {
    const char *action_s = str(env, action);
    const char *param_s = str(env, param);
    plog(env, "PlatformUtils.setLaunchAction(\"%s\", \"%s\")", action_s, param_s);
    str_free(env, action, action_s);
    str_free(env, param, param_s);
}

JNIEXPORT void JNICALL Java_com_quaratra_griffin_PlatformUtils_setLaunchUri(JNIEnv *env, jclass cls, jstring uri) {
    const char *uri_s = str(env, uri);
    plog(env, "PlatformUtils.setLaunchUri(\"%s\")", uri_s);
    str_free(env, uri, uri_s);
}

JNIEXPORT void JNICALL Java_com_quaratra_griffin_PlatformUtils_setStoreCurrency(JNIEnv *env, jclass cls, jstring code) {
    const char *code_s = str(env, code);
    plog(env, "PlatformUtils.setStoreCurrency(\"%s\")", code_s);
    str_free(env, code, code_s);
}

JNIEXPORT void JNICALL Java_com_quaratra_griffin_PlatformUtils_showSystemAlertCallback(JNIEnv *env, jclass cls, jlong callbackDojo, jstring label) {
    const char *label_s = str(env, label);
    plog(env, "PlatformUtils.showSystemAlertCallback(%lld, \"%s\")", (long long) callbackDojo, label_s);
    str_free(env, label, label_s);
}

JNIEXPORT void JNICALL Java_com_quaratra_griffin_PlatformUtils_trackLaunchWithNotification(JNIEnv *env, jclass cls, jstring notificationID) {
    const char *notificationID_s = str(env, notificationID);
    plog(env, "PlatformUtils.trackLaunchWithNotification(\"%s\")", notificationID_s);
    str_free(env, notificationID, notificationID_s);
}

JNIEXPORT void JNICALL Java_com_quaratra_griffin_PlatformUtils_00024DownloaderRequest_doCallback(JNIEnv *env, jobject self) {
    plog(env, "PlatformUtils.DownloaderRequest.doCallback()");
}

JNIEXPORT void JNICALL Java_com_quaratra_griffin_PlatformUtils_00024WebRequest_doCallback(JNIEnv *env, jobject self) {
    plog(env, "PlatformUtils.WebRequest.doCallback()");
}

JNIEXPORT void JNICALL Java_com_quaratra_griffin_video_Player_onError(JNIEnv *env, jclass cls) {
    plog(env, "Player.onError()");
}

JNIEXPORT void JNICALL Java_com_quaratra_griffin_video_Player_onComplete(JNIEnv *env, jclass cls) {
    plog(env, "Player.onComplete()");
}

JNIEXPORT void JNICALL Java_com_quaratra_griffin_video_Player_onTapToSkip(JNIEnv *env, jclass cls) {
    plog(env, "Player.onTapToSkip()");
}

JNIEXPORT void JNICALL Java_com_quaratra_potter_HPBaseGameActivity_onSettingsClosed(JNIEnv *env, jclass cls) {
    plog(env, "HPBaseGameActivity.onSettingsClosed()");
}

JNIEXPORT jboolean JNICALL Java_com_quaratra_potter_PlatformIronSource_isValidEnv(JNIEnv *env, jclass cls) {
    plog(env, "PlatformIronSource.isValidEnv()");
    return JNI_FALSE;
}

JNIEXPORT jstring JNICALL Java_com_quaratra_potter_PlatformIronSource_getAppKey(JNIEnv *env, jclass cls) {
    plog(env, "PlatformIronSource.getAppKey()");
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT void JNICALL Java_com_quaratra_potter_PlatformIronSource_onReceivedOfferwallCredits(JNIEnv *env, jclass cls, jint credits) {
    plog(env, "PlatformIronSource.onReceivedOfferwallCredits(%d)", (int) credits);
}

JNIEXPORT void JNICALL Java_com_quaratra_potter_PlatformIronSource_onShowOfferwallCredits(JNIEnv *env, jclass cls, jint credits) {
    plog(env, "PlatformIronSource.onShowOfferwallCredits(%d)", (int) credits);
}

JNIEXPORT void JNICALL Java_com_quaratra_potter_PlatformIronSource_offerwallClosed(JNIEnv *env, jclass cls) {
    plog(env, "PlatformIronSource.offerwallClosed()");
}

JNIEXPORT void JNICALL Java_com_quaratra_potter_PlatformIronSource_onAvailabilityChanged(JNIEnv *env, jclass cls, jboolean isAvailable) {
    plog(env, "PlatformIronSource.onAvailabilityChanged(%s)", isAvailable ? "true" : "false");
}

JNIEXPORT void JNICALL Java_com_quaratra_potter_PlatformOfferwall_poop(JNIEnv *env, jclass cls) {
    plog(env, "PlatformOfferwall.poop()");
}

JNIEXPORT void JNICALL Java_com_quaratra_potter_PlatformOfferwall_onOfferWallContentDisappeared(JNIEnv *env, jclass cls) {
    plog(env, "PlatformOfferwall.onOfferWallContentDisappeared()");
}

JNIEXPORT void JNICALL Java_com_quaratra_potter_PlatformOfferwall_onOfferWallContentReady(JNIEnv *env, jclass cls) {
    plog(env, "PlatformOfferwall.onOfferWallContentReady()");
}

JNIEXPORT void JNICALL Java_com_quaratra_potter_PlatformOfferwall_onOfferWallEarnedCurrency(JNIEnv *env, jclass cls, jint ammount) {
    plog(env, "PlatformOfferwall.onOfferWallEarnedCurrency(%d)", (int) ammount);
}

JNIEXPORT void JNICALL Java_com_quaratra_potter_PlatformOfferwall_onOfferWallReceivedGemBalance(JNIEnv *env, jclass cls, jint ammount) {
    plog(env, "PlatformOfferwall.onOfferWallReceivedGemBalance(%d)", (int) ammount);
}

JNIEXPORT void JNICALL Java_com_quaratra_potter_PlatformUsercentrics_ApplyReadiness(JNIEnv *env, jclass cls, jboolean ready, jstring json) {
    const char *json_s = str(env, json);
    plog(env, "PlatformUsercentrics.ApplyReadiness(%s, \"%s\")", ready ? "true" : "false", json_s);
    str_free(env, json, json_s);
}

JNIEXPORT void JNICALL Java_com_quaratra_potter_PlatformUsercentrics_ApplyError(JNIEnv *env, jclass cls, jstring message) {
    const char *message_s = str(env, message);
    plog(env, "PlatformUsercentrics.ApplyError(\"%s\")", message_s);
    str_free(env, message, message_s);
}

JNIEXPORT void JNICALL Java_com_quaratra_potter_PlatformUsercentrics_ApplyConsents(JNIEnv *env, jclass cls, jstring json) {
    const char *json_s = str(env, json);
    plog(env, "PlatformUsercentrics.ApplyConsents(\"%s\")", json_s);
    str_free(env, json, json_s);
}

JNIEXPORT void JNICALL Java_com_quaratra_potter_PlatformVideoAds_onRequestBrandEngageOffers(JNIEnv *env, jclass cls, jboolean available) {
    plog(env, "PlatformVideoAds.onRequestBrandEngageOffers(%s)", available ? "true" : "false");
}

JNIEXPORT void JNICALL Java_com_quaratra_potter_PlatformVideoAds_onShowBrandEngageOffers(JNIEnv *env, jclass cls, jstring ads_status) {
    const char *ads_status_s = str(env, ads_status);
    plog(env, "PlatformVideoAds.onShowBrandEngageOffers(\"%s\")", ads_status_s);
    str_free(env, ads_status, ads_status_s);
}


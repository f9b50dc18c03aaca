/*
 * Declares the host services that the bridge code calls: root and child view lookup, touch and
 * click listener retrieval, WebView creation, and media player and view tracking hooks. It also
 * covers string parsing and formatting, JSON copying and merging, reflective field and method
 * lookups, logging and event sending, a Handler and a timestamp. Members marked @Override
 * redeclare BaseBridge methods, so one implementation method satisfies both interfaces.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.VideoView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public interface AdViewBridge extends BaseBridge {
    @Override
    View findRootView(Activity activity);

    View.OnTouchListener getTouchListener(View view);
    /**
     * The deprecated members (getActivity and three field finders) are still part of the contract,
     * so every implementation must provide them, and callers get compiler warnings.
     */
    @Deprecated
    Activity getActivity();
    View.OnClickListener getClickListener(View view);

    <T extends View> T findViewOfType(View v, Class<T> clazz, boolean deep);

    WebView createWebView(Activity activity, int id, String data);

    BridgeConfig getConfig();

    MethodSpec.Builder getSdkConfig();

    String getStringValue(String key, org.json.a array);

    @Override
    void setPlayerErrorListener(MediaPlayer player, PlayerErrorTracker.Listener listener);
    @Override
    void setPlayerCompletionListener(MediaPlayer player, PlayerCompletionTracker.Listener listener);

    @Override
    void setPlayerProgressListener(MediaPlayer player, PlayerProgressTracker.Listener listener);
    @Override
    void setPlayerListener(MediaPlayer player, PlayerTracker.Listener listener);

    @Override
    void setViewListener(View view, ViewTracker.Listener listener);
    @Override
    void attachListener(View view, ViewAttachTracker.Listener listener);

    /**
     * No argument carries T, so T is inferred from the call's target type and is not checked
     * against adapter.
     */
    @Override
    <T> ObjectAdapter<T> createAdapter(Object adapter, AdapterOptions utils);
    /**
     * android.widget.VideoView offers no public accessor for its MediaPlayer, so implementations
     * cannot get it through a plain getter.
     */
    MediaPlayer getMediaPlayer(VideoView videoView);

    int parseIntParam(String expr, String value);

    String trimValue(String value);
    String replaceValue(String value, org.json.a source);

    String formatValue(String value, String placeholder, ValueResolver visitor);
    @Override
    String resolveKey(ConfigKeys.LongKeyedConfig key, ValueResolver config);

    Handler getHandler();

    void logError(String tag, String TAG, String message, Throwable t);

    void logErrorWithData(String tag, String TAG, String message, Throwable t, org.json.b copyState, boolean flag);

    void trackEvent(FrameListener listener);

    boolean isEmptyJson(org.json.b copyState);

    String getStringFromObject(Object obj, String key);

    @Deprecated
    <T> Field findFieldOfInstance(Object instance, Class<T> clazz);

    List<Field> findFields(Class cls, ScriptBridge type);

    void sendEvent(FrameListener listener);

    boolean isVisible(View view);

    List<String> filterList(Object obj, List<String> list, int count);

    Method findMethodByInfo(Object obj, MethodSpec info);

    String getStringByKeys(Object obj, org.json.a skip);

    org.json.b withFlag(org.json.b copyState, boolean flag);

    <T> T readFieldValue(Class cls, Object obj, ScriptBridge info, T t) throws Exception;

    void mergeJson(org.json.b copyState, org.json.b copyState2);

    org.json.b createJson();

    org.json.b cloneJson(org.json.b copyState);

    org.json.b copyJson(org.json.b copyState);

    String getJsonString(org.json.b copyState, org.json.a skip);

    List<Method> findMethods(Class cls, MethodSpec info);

    String getStringField(Class cls, String key);

    String concatStrings(String s1, String s2);

    long getTimestamp();

    ScriptBridge.Builder getDeviceInfo();

    List<String> splitJsonKeys(String value, org.json.a skip);
    List<String> splitString(String value, String stop);
    List<String> splitPair(String value, String splitValue);

    boolean containsKey(String keys, org.json.a jsonObject);

    void mergeJsonWithFlag(org.json.b copyState, org.json.b copyState2, boolean arrays);

    Field[] getDeclaredFields(Object obj, boolean flag);

    Method findMethod(Class cls, MethodSpec info);

    @Deprecated
    <T> Field findFieldByType(Class cls, Class<T> clazz);
    Field findField(Class cls, String key);

    @Deprecated
    <T> Field findFieldByClass(Class cls, Class<T> clazz);
    <T> Field findFieldByInfo(Class cls, ScriptBridge info);

    List<Method> findMethodsOfInstance(Object obj, MethodSpec info);
}

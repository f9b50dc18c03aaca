/*
 * Wraps two WebChromeClient instances so that each overridden WebView chrome callback reaches both
 * of them. Each override first calls the secondary client inside a try block that catches any
 * Throwable, logs it through SdkLogger.logError and discards whatever the secondary returned. It
 * then calls the primary client, or the WebChromeClient default when the primary is null, and only
 * that call supplies the return value. dispatchCall lets a caller fetch either wrapped client by a
 * name, comparing it against strings that decode builds from the static encodedChars table and
 * decodeKey.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebChromeClient;
import android.widget.ExpandableListView;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

// Every callback is first passed to the secondary client (its failures are only logged),
// then answered by the primary client, or by the default implementation when there is none.
public class DelegatingWebChromeClient extends WebChromeClient implements ReferenceHolder.Listener, MethodDispatcher
{

/**
 * Character table read by decode. Each decode call reads entries offset through offset+length-1,
 * so every caller's range must fit inside the 1051 chars allocated in the static block.
 */
public static char[] encodedChars;
/**
 * Mixed into each decoded char as index * decodeKey. At index 0 the product is 0, so the first
 * char of any string depends only on the table entry and the per-call key.
 */
public static long decodeKey;

/**
 * Supplies the result of every callback; when null, each override falls back to the
 * WebChromeClient superclass implementation. Exceptions thrown by this client are not caught here
 * and reach the WebView caller.
 */
public WebChromeClient primaryClient;
/**
 * Notified before the primary on every callback, with its return values ignored. Any Throwable it
 * throws is caught and logged, including the NullPointerException raised when this field is null.
 */
public WebChromeClient secondaryClient;

/**
 * Runs once at class load. It views the ISO-8859-1 bytes through a ByteBuffer's default big-endian
 * CharBuffer, so each pair of bytes becomes one char of the table.
 */
static
{
	try {
		char[] chars = new char[1051];
		ByteBuffer.wrap(""
				.getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 1051);
		encodedChars = chars;
		decodeKey = -3441727389907430840L;
	}
	catch (UnsupportedEncodingException e) {
		// ISO-8859-1 is a charset every Java platform must support. If this branch were reached,
		// the class would fail to initialize and later uses would throw NoClassDefFoundError.
		throw new ExceptionInInitializerError(e);
	}
}

/**
 * Stores both references as given, with no null checks. A null primary selects the default
 * superclass behaviour, while a null secondary only causes a logged error on each callback.
 */
public DelegatingWebChromeClient(WebChromeClient primaryClient , WebChromeClient secondaryClient)
{
	this.primaryClient   = primaryClient;
	this.secondaryClient = secondaryClient;
}

// Decodes a string from the encoded character table.
public static java.lang.String decode(int offset, char key, int length)
{
	// The loop counter is the shared StringDecodeState.index field rather than a local, so this
	// lock keeps concurrent decode calls from advancing each other's counter. The counter is reset
	// to 0 at the start of every call.
	synchronized (StringDecodeState.lock)
	{
		char[] chars = new char[length];
		StringDecodeState.index = 0;
		while (StringDecodeState.index < length)
		{
			int index = StringDecodeState.index;
			// Computes table char XOR (index * decodeKey) XOR key in long arithmetic, then keeps
			// the low 16 bits through the char cast. For example, at index 0 the product is 0, so
			// the result is encodedChars[offset] ^ key.
			chars[index] = (char) (int) (encodedChars[offset + index] ^ index * decodeKey ^ key);
			// Writes the advanced counter back to the shared field, which is what ends the while
			// loop once it reaches length.
			StringDecodeState.index = index + 1;
		}
		return new java.lang.String(chars);
	}
}

/**
 * Implements the MethodDispatcher lookup by returning one of the two wrapped clients for a
 * matching name. The parameters, callback and context arguments are not read.
 */
@Override
public final java.lang.Object dispatchCall(java.lang.String method, final java.util.List<java.lang.Object> parameters, EventCallback callback, InvokeContext context)
{
	// The hash code is a cheap first filter, so at most one decode runs per call. The equals check
	// that follows rejects other strings that share the same hash.
	int hashCode = method.hashCode();
	if (hashCode == 1395849045)
	{
		long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
		// The offset is 1030 plus the sign of the zoom controls timeout, so a positive timeout
		// reads from index 1031. View.resolveSize(0, 0) returns 0 for an UNSPECIFIED spec, which
		// makes the length 20.
		if (method.equals(decode((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 1030,
				(char) (android.os.Process.myTid() >> 22), 20 - View.resolveSize(0, 0)).intern()))
		{
			// Returned through getSecondaryClient, which is typed Object, so a caller must cast it
			// to use it as a WebChromeClient.
			return getSecondaryClient();
		}
	}
	else if (hashCode == 1442029578)
	{
		// The offset, key and length each use a ViewConfiguration value shifted right by 16. They
		// change only if that value reaches 65536 or more; otherwise the offset is 1006 and the
		// length is 25.
		if (method.equals(decode((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1006,
				(char) (ViewConfiguration.getLongPressTimeout() >> 16),
				(ViewConfiguration.getTapTimeout() >> 16) + 25).intern()))
		{
			return getPrimaryClient();
		}
	}

	// Reached for unknown names and for hash matches whose text differs.
	return null;
}

public final WebChromeClient getPrimaryClient()
{
	return primaryClient;
}

public final Object getSecondaryClient()
{
	return secondaryClient;
}

/**
 * Calls the secondary only as a notification and drops the Bitmap it returns. WebView receives the
 * primary's poster, or the default one.
 */
@Override
public android.graphics.Bitmap getDefaultVideoPoster()
{
	try {
		secondaryClient.getDefaultVideoPoster();
	}
	catch(Throwable e) {
		// The tag and message are decoded only inside the catch, so decode and its lock run only
		// when the secondary fails. A successful secondary call costs no decoding.
		java.lang.String tag = decode(TextUtils.indexOf("", "", 0, 0), (char) (37260 - TextUtils.lastIndexOf("", '0', 0)),
				(ViewConfiguration.getPressedStateDuration() >> 16) + 24).intern();
		float minVolume = AudioTrack.getMinVolume();
		SdkLogger.logError(tag,
				decode(840 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
				(char) (Drawable.resolveOpacity(0, 0) + 61989),
				42 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern(), e, false);
	}

	// This call sits outside the try, unlike the secondary call, so an exception from the primary
	// propagates to WebView.
	return (primaryClient != null) ?  primaryClient.getDefaultVideoPoster() : super.getDefaultVideoPoster();
}

/**
 * Follows the same order as the poster callback: the secondary's view is fetched and discarded,
 * and only the primary's or the default view is returned.
 */
@Override
public android.view.View getVideoLoadingProgressView()
{
	try {
		secondaryClient.getVideoLoadingProgressView();
	}
	catch(Throwable e) {
		SdkLogger.logError(decode(ExpandableListView.getPackedPositionGroup(0L),
				(char) (37261 - ExpandableListView.getPackedPositionType(0L)),
				ExpandableListView.getPackedPositionChild(0L) + 25).intern(),
				decode(882 - (ViewConfiguration.getWindowTouchSlop() >> 8),
				(char) (TextUtils.lastIndexOf("", '0', 0, 0) + 16094),
				(ViewConfiguration.getScrollBarSize() >> 8) + 48).intern(), e, false);
	}

	return (primaryClient != null) ?  primaryClient.getVideoLoadingProgressView() : super.getVideoLoadingProgressView();
}

/**
 * Both clients receive the same ValueCallback instance, the secondary first and then the primary
 * or the default.
 */
@Override
public void getVisitedHistory(android.webkit.ValueCallback<java.lang.String[]> callback)
{
	try {
		secondaryClient.getVisitedHistory(callback);
	}
	catch(Throwable e) {
		java.lang.String tag = decode(TextUtils.getCapsMode("", 0, 0), (char) (37261 - (ViewConfiguration.getTouchSlop() >> 8)),
				24 - TextUtils.indexOf("", "", 0, 0)).intern();
		long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
		float length = PointF.length(0.0F, 0.0F);
		SdkLogger.logError(tag,
				decode(931 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
				(char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), View.MeasureSpec.getMode(0) + 38).intern(), e,
				false);
	}
		// Returns right after the primary call so the superclass implementation does not also run.
		if(primaryClient != null){		primaryClient.getVisitedHistory(callback);		return;	}

	super.getVisitedHistory(callback);
}

/**
 * The secondary is told about the closing window before the primary or the default handling acts
 * on it.
 */
@Override
public void onCloseWindow(android.webkit.WebView window)
{
	try {
		secondaryClient.onCloseWindow(window);
	}
	catch(Throwable e) {
		java.lang.String tag = decode(ViewConfiguration.getTapTimeout() >> 16,
				(char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 37261),
				ExpandableListView.getPackedPositionGroup(0L) + 24).intern();
		// Color.rgb(0, 0, 0) is opaque black, 0xFF000000, which is -16777216 as an int, so the
		// message offset is 320.
		int messageOffset = Color.rgb(0, 0, 0) + 16777536;
		char messageKey = (char) (6734 - View.resolveSize(0, 0));
		// Thread CPU time is never below 0, so comparing it with -1 yields 1 and the message
		// length is 34.
		long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
		SdkLogger.logError(tag,
				decode(messageOffset, messageKey, 35 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1))
				.intern(), e, false);
	}

	if (primaryClient != null)	primaryClient.onCloseWindow(window);
	else 						super.onCloseWindow(window);
}

/**
 * The three-argument form is overridden separately from the ConsoleMessage overload below, and
 * each forwards only its own signature to the two clients.
 */
@Override
@Deprecated
public void onConsoleMessage(java.lang.String message, int lineNumber, java.lang.String sourceID)
{
	try {
		secondaryClient.onConsoleMessage(message, lineNumber, sourceID);
	}
	catch(Throwable e) {
		int resolveSize = View.resolveSize(0, 0);
		long elapsedRealtime = SystemClock.elapsedRealtime();
		SdkLogger.logError(decode(resolveSize, (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 37260),
				24 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern(),
				decode(803 - View.resolveSizeAndState(0, 0, 0), (char) (45400 - Color.alpha(0)),
				37 - (android.os.Process.myPid() >> 22)).intern(), e, false);
	}

	if (primaryClient != null)	primaryClient.onConsoleMessage(message, lineNumber, sourceID);
	else 						super.onConsoleMessage(message, lineNumber, sourceID);
}

/**
 * The secondary may act on resultMsg, but its boolean is dropped. Only the primary's answer, or
 * the superclass default, tells WebView whether the new window request was handled.
 */
@Override
public boolean onCreateWindow(android.webkit.WebView view, boolean isDialog, boolean isUserGesture, android.os.Message resultMsg)
{
	try {
		secondaryClient.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
	}
	catch(Throwable e) {
		int alpha = Color.alpha(0);
		long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
		java.lang.String tag = decode(alpha,
				(char) (37262 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
				24 - Color.green(0)).intern();
		long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
		SdkLogger.logError(tag,
				decode(249 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
				(char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), 35 - Color.green(0)).intern(), e,
				false);
	}
		return (primaryClient != null) ? primaryClient.onCreateWindow(view, isDialog, isUserGesture, resultMsg) : super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
}

/**
 * Both clients receive the same QuotaUpdater. A failure in the secondary is logged and never
 * prevents the primary or the default from receiving it.
 */
@Override
@Deprecated
public void onExceededDatabaseQuota(java.lang.String url, java.lang.String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, final android.webkit.WebStorage.QuotaUpdater quotaUpdater)
{
	try {
		secondaryClient.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
	}
	catch(Throwable e) {
		int tagOffset = ViewConfiguration.getMinimumFlingVelocity() >> 16;
		long uptimeMillis = SystemClock.uptimeMillis();
		java.lang.String tag = decode(tagOffset, (char) (37262 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
				24 - View.MeasureSpec.getSize(0)).intern();
		int messageOffset = 484 - (ViewConfiguration.getPressedStateDuration() >> 16);
		long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
		float maxVolume = AudioTrack.getMaxVolume();
		SdkLogger.logError(tag,
				decode(messageOffset, (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
				(maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 43).intern(), e, false);
	}

	if (primaryClient != null)	primaryClient.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
	else 						super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
}

/**
 * Carries no arguments, so the only shared state between the two calls is whatever the clients
 * themselves hold.
 */
@Override
public void onGeolocationPermissionsHidePrompt()
{
	try {
		secondaryClient.onGeolocationPermissionsHidePrompt();
	}
	catch(Throwable e) {
		int capsMode = TextUtils.getCapsMode("", 0, 0);
		char tagKey = (char) (37261 - (ViewConfiguration.getFadingEdgeLength() >> 16));
		float length = PointF.length(0.0F, 0.0F);
		SdkLogger.logError(decode(capsMode, tagKey, 24 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)).intern(),
				decode(KeyEvent.keyCodeFromString("") + 628,
				(char) (46811 - (ViewConfiguration.getWindowTouchSlop() >> 8)),
				55 - TextUtils.getCapsMode("", 0, 0)).intern(), e, false);
	}

	if (primaryClient != null)	primaryClient.onGeolocationPermissionsHidePrompt();
	else 						super.onGeolocationPermissionsHidePrompt();
}

/**
 * The origin and the GeolocationPermissions.Callback are passed unchanged to the secondary first,
 * then to the primary or the default.
 */
@Override
public void onGeolocationPermissionsShowPrompt(java.lang.String origin, android.webkit.GeolocationPermissions.Callback callback)
{
	try {
		secondaryClient.onGeolocationPermissionsShowPrompt(origin, callback);
	}
	catch(Throwable e) {
		int tagOffset = ViewConfiguration.getJumpTapTimeout() >> 16;
		float keyFriction = ViewConfiguration.getScrollFriction();
		float lengthFriction = ViewConfiguration.getScrollFriction();
		SdkLogger.logError(decode(tagOffset, (char) (37262 - (keyFriction > 0.0F ? 1 : keyFriction == 0.0F ? 0 : -1)),
				(lengthFriction > 0.0F ? 1 : lengthFriction == 0.0F ? 0 : -1) + 23).intern(),
				decode(573 - View.resolveSizeAndState(0, 0, 0), (char) KeyEvent.keyCodeFromString(""),
				55 - View.MeasureSpec.getSize(0)).intern(), e, false);
	}
	if (primaryClient != null)	primaryClient.onGeolocationPermissionsShowPrompt(origin, callback);
	else 						super.onGeolocationPermissionsShowPrompt(origin, callback);
}

/**
 * Pairs with the two onShowCustomView overloads below; all three notify the secondary before the
 * primary.
 */
@Override
public void onHideCustomView()
{
	try {
		secondaryClient.onHideCustomView();
	}
	catch(Throwable e) {
		SdkLogger.logError(decode(Color.argb(0, 0, 0, 0), (char) (Color.argb(0, 0, 0, 0) + 37261),
				24 - (ViewConfiguration.getTouchSlop() >> 8)).intern(),
				decode(213 - (ViewConfiguration.getTapTimeout() >> 16),
				(char) (-1 - android.os.Process.getGidForName("")),
				37 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern(), e, false);
	}

	if (primaryClient != null)	primaryClient.onHideCustomView();
	else						super.onHideCustomView();
}

/**
 * The secondary sees the same JsResult, but its boolean is ignored. The value WebView gets comes
 * from the primary or the superclass default, and it decides whether the result is handled by a
 * client or by WebView.
 */
@Override
public boolean onJsAlert(android.webkit.WebView view, java.lang.String url, java.lang.String message, android.webkit.JsResult result)
{
	try {
		secondaryClient.onJsAlert(view, url, message, result);
	}
	catch(Throwable e) {
		SdkLogger.logError(decode(View.combineMeasuredStates(0, 0), (char) (37261 - KeyEvent.keyCodeFromString("")),
				24 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern(),
				decode(Color.green(0) + 354, (char) (ViewConfiguration.getTouchSlop() >> 8),
				TextUtils.getTrimmedLength("") + 30).intern(), e, false);
	}
	return (primaryClient != null) ? primaryClient.onJsAlert(view, url, message, result) : super.onJsAlert(view, url, message, result);
}

/**
 * Follows the same rule as onJsAlert: the return value comes only from the primary or the default.
 */
@Override
public boolean onJsBeforeUnload(android.webkit.WebView view, java.lang.String url, java.lang.String message, android.webkit.JsResult result)
{
	try {
		secondaryClient.onJsBeforeUnload(view, url, message, result);
	}
	catch(Throwable e) {
		int resolveSizeAndState = View.resolveSizeAndState(0, 0, 0);
		long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
		SdkLogger.logError(decode(resolveSizeAndState,
				(char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 37260),
				24 - TextUtils.getTrimmedLength("")).intern(),
				decode(View.getDefaultSize(0, 0) + 447, (char) Color.alpha(0), 37 - KeyEvent.normalizeMetaState(0))
				.intern(), e, false);
	}
	return (primaryClient != null) ? primaryClient.onJsBeforeUnload(view, url, message, result) : super.onJsBeforeUnload(view, url, message, result);
}

/**
 * The confirm dialog's JsResult is shared by both clients. Only the primary's or the default's
 * boolean reaches WebView.
 */
@Override
public boolean onJsConfirm(android.webkit.WebView view, java.lang.String url, java.lang.String message, android.webkit.JsResult result)
{
	try {
		secondaryClient.onJsConfirm(view, url, message, result);
	}
	catch(Throwable e) {
		java.lang.String tag = decode(ViewConfiguration.getFadingEdgeLength() >> 16, (char) (37261 - Color.alpha(0)),
				Drawable.resolveOpacity(0, 0) + 24).intern();
		int messageOffset = TextUtils.indexOf("", '0', 0) + 385;
		long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
		SdkLogger.logError(tag,
				decode(messageOffset, (char) (10018 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
				KeyEvent.getDeadChar(0, 0) + 32).intern(), e, false);
	}
	return (primaryClient != null) ? primaryClient.onJsConfirm(view, url, message, result) : super.onJsConfirm(view, url, message, result);
}

/**
 * Passes defaultValue and the JsPromptResult unchanged to both clients, and answers with the
 * primary's or the default's boolean.
 */
@Override
public boolean onJsPrompt(android.webkit.WebView view, java.lang.String url, java.lang.String message, java.lang.String defaultValue, android.webkit.JsPromptResult result)
{
	try {
		secondaryClient.onJsPrompt(view, url, message, defaultValue, result);
	}
	catch(Throwable e) {
		// AndroidCharacter.getMirror('0') returns '0' because a digit has no mirror form, so the
		// tag offset is 48 - 48 = 0.
		int tagOffset = 48 - AndroidCharacter.getMirror('0');
		char tagKey = (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 37261);
		long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
		SdkLogger.logError(decode(tagOffset, tagKey, (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 25).intern(),
				decode(415 - MotionEvent.axisFromString(""), (char) (ViewConfiguration.getScrollBarSize() >> 8),
				(ViewConfiguration.getTouchSlop() >> 8) + 31).intern(), e, false);
	}
		return (primaryClient != null) ? primaryClient.onJsPrompt(view, url, message, defaultValue, result) : super.onJsPrompt(view, url, message, defaultValue, result);
}

/**
 * The secondary's timeout decision is discarded. With no primary, the superclass default decides
 * whether the script is stopped.
 */
@Override
@Deprecated
public boolean onJsTimeout()
{
	try {
		secondaryClient.onJsTimeout();
	}
	catch(Throwable e) {
		int tagOffset = ViewConfiguration.getKeyRepeatTimeout() >> 16;
		char tagKey = (char) (37261 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
		long tagActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
		java.lang.String tag = decode(tagOffset, tagKey, (tagActionKeyTimeout < 0L ? -1 : tagActionKeyTimeout == 0L ? 0 : 1) + 23)
				.intern();
		int messageOffset = 771 - TextUtils.indexOf("", "", 0, 0);
		long messageActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
		SdkLogger.logError(tag,
				decode(messageOffset, (char) (1 - (messageActionKeyTimeout < 0L ? -1 : messageActionKeyTimeout == 0L ? 0 : 1)),
				TextUtils.getCapsMode("", 0, 0) + 32).intern(), e, false);
	}
	return (primaryClient != null)  ?   primaryClient.onJsTimeout() : super.onJsTimeout();
}

/**
 * The same PermissionRequest object goes to both clients. This class itself neither grants nor
 * denies it.
 */
@Override
public void onPermissionRequest(android.webkit.PermissionRequest request)
{
	try {
		secondaryClient.onPermissionRequest(request);
	}
	catch(Throwable e) {
		int tagOffset = ViewConfiguration.getJumpTapTimeout() >> 16;
		char tagKey = (char) (Color.red(0) + 37261);
		long tagPackedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
		java.lang.String tag = decode(tagOffset, tagKey, (tagPackedPosition < 0L ? -1 : tagPackedPosition == 0L ? 0 : 1) + 25)
				.intern();
		int messageOffset = KeyEvent.normalizeMetaState(0) + 683;
		char messageKey = (char) TextUtils.getCapsMode("", 0, 0);
		long messagePackedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
		SdkLogger.logError(tag,
				decode(messageOffset, messageKey, 39 - (messagePackedPosition < 0L ? -1 : messagePackedPosition == 0L ? 0 : 1)).intern(),
				e, false);
	}
	if (primaryClient != null)	primaryClient.onPermissionRequest(request);
	else						super.onPermissionRequest(request);
}

/**
 * Cancellation is forwarded in the same order as the request, so the secondary hears about it
 * before the primary.
 */
@Override
public void onPermissionRequestCanceled(android.webkit.PermissionRequest request)
{
	try {
		secondaryClient.onPermissionRequestCanceled(request);
	}
	catch(Throwable e) {
		int argb = Color.argb(0, 0, 0, 0);
		char tagKey = (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 37261);
		long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
		java.lang.String tag = decode(argb, tagKey, 25 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1))
				.intern();
		int messageOffset = 723 - TextUtils.getOffsetAfter("", 0);
		char messageKey = (char) (48005 - TextUtils.indexOf("", "", 0, 0));
		float scrollFriction = ViewConfiguration.getScrollFriction();
		SdkLogger.logError(tag, decode(messageOffset, messageKey, 49 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)).intern(), e, false);
	}
	if (primaryClient != null)	primaryClient.onPermissionRequestCanceled(request);
	else						super.onPermissionRequestCanceled(request);
}

/**
 * Called repeatedly while a page loads. A failing secondary is logged on every progress update,
 * because nothing disables it after an error.
 */
@Override
public void onProgressChanged(android.webkit.WebView view, int newProgress)
{
	try {
		secondaryClient.onProgressChanged(view, newProgress);
	}
	catch(Throwable e) {
		long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
		float minVolume = AudioTrack.getMinVolume();
		SdkLogger.logError(decode(packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1,
				(char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 37261), 24 - Color.alpha(0))
				.intern(),
				decode(23 - TextUtils.indexOf("", '0', 0, 0),
				(char) (45893 - ExpandableListView.getPackedPositionChild(0L)),
				38 - View.MeasureSpec.getSize(0)).intern(), e, false);
	}
		if (primaryClient != null)	primaryClient.onProgressChanged(view, newProgress);
		else						super.onProgressChanged(view, newProgress);
}

/**
 * Both clients share the QuotaUpdater, as in onExceededDatabaseQuota.
 */
@Override
@Deprecated
public void onReachedMaxAppCacheSize(long requiredStorage, long quota, final android.webkit.WebStorage.QuotaUpdater quotaUpdater)
{
	try {
		secondaryClient.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
	}
	catch(Throwable e) {
		int tagOffset = android.os.Process.myTid() >> 22;
		long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
		java.lang.String tag = decode(tagOffset, (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 37262),
				24 - Color.argb(0, 0, 0, 0)).intern();
		// Thread priorities run from -20 to 19, so adding 20 gives 0 to 39. Shifting that right by
		// 6 gives 0, which makes the message offset 528.
		int messageOffset = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 528;
		long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
		float minVolume = AudioTrack.getMinVolume();
		SdkLogger.logError(tag,
				decode(messageOffset, (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 58658),
				45 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern(), e, false);
	}

	if (primaryClient != null)	primaryClient.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
	else 						super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
}

/**
 * The icon Bitmap is handed to both clients as the same reference.
 */
@Override
public void onReceivedIcon(android.webkit.WebView view, android.graphics.Bitmap icon)
{
	try {
		secondaryClient.onReceivedIcon(view, icon);
	}
	catch(Throwable e) {
		float minVolume = AudioTrack.getMinVolume();
		java.lang.String tag = decode(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1, (char) (Color.rgb(0, 0, 0) + 16814477),
				23 - TextUtils.lastIndexOf("", '0', 0)).intern();
		// Elapsed CPU time is positive once the process has run, so its sign minus 1 makes the
		// message key 0.
		int messageOffset = 98 - (ViewConfiguration.getScrollBarSize() >> 8);
		long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
		float scrollFriction = ViewConfiguration.getScrollFriction();
		SdkLogger.logError(tag,
				decode(messageOffset, (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1),
				36 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)).intern(), e, false);
	}
		if (primaryClient != null)	primaryClient.onReceivedIcon(view, icon);
		else						super.onReceivedIcon(view, icon);
}

/**
 * Title updates reach the secondary before the primary or the default.
 */
@Override
public void onReceivedTitle(android.webkit.WebView view, java.lang.String title)
{
	try {
		secondaryClient.onReceivedTitle(view, title);
	}
	catch(Throwable e) {
		int keyCodeFromString = KeyEvent.keyCodeFromString("");
		// '0' has no mirror and is char 48, so the tag key is 48 + 37213 = 37261, the same key the
		// other tags use.
		char tagKey = (char) (AndroidCharacter.getMirror('0') + 37213);
		long elapsedRealtime = SystemClock.elapsedRealtime();
		SdkLogger.logError(decode(keyCodeFromString, tagKey, 25 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)).intern(),
				decode(62 - View.getDefaultSize(0, 0), (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 25501),
				ImageFormat.getBitsPerPixel(0) + 37).intern(), e, false);
	}

	if (primaryClient != null)	primaryClient.onReceivedTitle(view, title);
	else 						super.onReceivedTitle(view, title);
}

/**
 * The precomposed flag and URL are forwarded unchanged, the secondary first.
 */
@Override
public void onReceivedTouchIconUrl(android.webkit.WebView view, java.lang.String url, boolean precomposed)
{
	try {
		secondaryClient.onReceivedTouchIconUrl(view, url, precomposed);
	}
	catch(Throwable e) {
		int resolveSizeAndState = View.resolveSizeAndState(0, 0, 0);
		float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
		float complexToFloat = TypedValue.complexToFloat(0);
		SdkLogger.logError(decode(resolveSizeAndState,
				(char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 37261),
				24 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)).intern(),
				decode((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 133,
				(char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
				(ViewConfiguration.getMaximumFlingVelocity() >> 16) + 43).intern(), e, false);
	}
		if (primaryClient != null)	primaryClient.onReceivedTouchIconUrl(view, url, precomposed);
		else						super.onReceivedTouchIconUrl(view, url, precomposed);
}

/**
 * Focus requests follow the same order; an exception from the primary is not caught.
 */
@Override
public void onRequestFocus(android.webkit.WebView view)
{
	try {
		secondaryClient.onRequestFocus(view);
	}
	catch(Throwable e) {
		float length = PointF.length(0.0F, 0.0F);
		SdkLogger.logError(decode(length > 0.0F ? 1 : length == 0.0F ? 0 : -1, (char) (View.getDefaultSize(0, 0) + 37261),
				(ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 24).intern(),
				decode(View.MeasureSpec.getSize(0) + 285, (char) (-1 - TextUtils.indexOf("", '0')),
				35 - (android.os.Process.myPid() >> 22)).intern(), e, false);
	}
	if (primaryClient != null)	primaryClient.onRequestFocus(view);
	else						super.onRequestFocus(view);
}

/**
 * Both clients receive the same CustomViewCallback. Either one may call it to leave fullscreen,
 * and this class adds no coordination between them.
 */
@Override
public void onShowCustomView(android.view.View view, final android.webkit.WebChromeClient.CustomViewCallback callback)
{
	try {
		secondaryClient.onShowCustomView(view, callback);
	}
	catch(Throwable e) {
		SdkLogger.logError(decode(48 - AndroidCharacter.getMirror('0'), (char) (37261 - View.combineMeasuredStates(0, 0)),
				24 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern(),
				decode(176 - (android.os.Process.myPid() >> 22), (char) ((android.os.Process.myPid() >> 22) + 45303),
				ExpandableListView.getPackedPositionType(0L) + 37).intern(), e, false);
	}

		if (primaryClient != null)	primaryClient.onShowCustomView(view, callback);
		else						super.onShowCustomView(view, callback);
}

/**
 * filePathCallback is shared by both clients. The returned boolean, which tells WebView whether a
 * chooser is being shown, comes solely from the primary or the default.
 */
@Override
public boolean onShowFileChooser(android.webkit.WebView webView, android.webkit.ValueCallback<android.net.Uri[]> filePathCallback, android.webkit.WebChromeClient.FileChooserParams fileChooserParams)
{
	try {
		secondaryClient.onShowFileChooser(webView, filePathCallback, fileChooserParams);
	}
	catch(Throwable e) {
		java.lang.String tag = decode(ViewConfiguration.getScrollBarSize() >> 8, (char) (View.MeasureSpec.getSize(0) + 37261),
				23 - TextUtils.indexOf("", '0', 0, 0)).intern();
		float minVolume = AudioTrack.getMinVolume();
		SdkLogger.logError(tag,
				decode((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 968,
				(char) (6886 - ExpandableListView.getPackedPositionGroup(0L)), MotionEvent.axisFromString("") + 39)
				.intern(), e, false);
	}

	return (primaryClient != null) ? primaryClient.onShowFileChooser(webView, filePathCallback, fileChooserParams) : super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
}

/**
 * Newer overload used for ConsoleMessage objects. The secondary's handled flag is dropped, and the
 * primary's or the default's flag is returned.
 */
@Override
public boolean onConsoleMessage(android.webkit.ConsoleMessage consoleMessage)
{
	try {
		secondaryClient.onConsoleMessage(consoleMessage);
	}
	catch(Throwable e) {
		// The message offset is 803 when the scroll delay is below 65536, the same table position
		// the three-argument overload uses for its message.
		SdkLogger.logError(decode(Color.red(0), (char) (KeyEvent.getDeadChar(0, 0) + 37261),
				24 - ExpandableListView.getPackedPositionGroup(0L)).intern(),
				decode((ViewConfiguration.getScrollDefaultDelay() >> 16) + 803,
				(char) (45400 - (ViewConfiguration.getDoubleTapTimeout() >> 16)),
				37 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern(), e, false);
	}
		return (primaryClient != null) ? primaryClient.onConsoleMessage(consoleMessage) : super.onConsoleMessage(consoleMessage);
}

/**
 * Deprecated overload that also carries requestedOrientation. It follows the same
 * secondary-then-primary order as the two-argument form above.
 */
@Override
@Deprecated
public void onShowCustomView(android.view.View view, int requestedOrientation, final android.webkit.WebChromeClient.CustomViewCallback callback)
{
	try {
		secondaryClient.onShowCustomView(view, requestedOrientation, callback);
	}
	catch(Throwable e) {
		// The tag length subtracts Gravity.getAbsoluteGravity(0, 0), which is 0 for no gravity
		// bits, giving 24 like the other tags.
		SdkLogger.logError(decode(KeyEvent.getMaxKeyCode() >> 16, (char) (37260 - TextUtils.indexOf("", '0', 0)),
				24 - Gravity.getAbsoluteGravity(0, 0)).intern(),
				decode(176 - View.MeasureSpec.makeMeasureSpec(0, 0),
				(char) (45303 - (ViewConfiguration.getEdgeSlop() >> 16)),
				(android.os.Process.getThreadPriority(0) + 20 >> 6) + 37).intern(), e, false);
	}

		if (primaryClient != null)	primaryClient.onShowCustomView(view, requestedOrientation, callback);
		else						super.onShowCustomView(view, requestedOrientation, callback);
}

}

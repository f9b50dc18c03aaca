/*
 * Tracks WebViews with one WebViewManager per view, held in a WeakHashMap, and connects each view
 * to a UrlMessageHandler so page and command events flow back here. attachView registers the
 * manager and handler, tries script injection and adds a layout listener that retries it;
 * releaseAll undoes those registrations. Events pass through handleEvent or cleanAndSend into the
 * base handler, with subclasses supplying each view's payload via buildPayload. Injection requires
 * init first, because only init creates the ScriptInjector and sets the flag maybeInject checks.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles tracking for WebViews.
 */
public abstract class WebViewTracker<T> extends AbstractEventHandler implements View.OnLayoutChangeListener {
    // state for decoding obfuscated string constants
    public static long cipherSeed = -1584415862112723966L;
    /**
     * XORed, together with cipherSeed and cipherChar, into each char that decode produces.
     */
    public static int cipherMask;
    public static char cipherChar;
    /**
     * Weak keys let a WebView be collected without releaseAll; attachView checks this map, so a
     * view is attached at most once.
     */
    public Map<WebView, WebViewManager> trackers = new WeakHashMap<>();
    /**
     * Every handler attachView created; releaseAll removes each one from every manager, not only
     * from the manager it was added to.
     */
    public List<UrlCallback> callbacks = new ArrayList<>();
    /**
     * Prefixes that UrlMessageHandler.onPageLoad matches URLs against; null or empty disables
     * filtering.
     */
    public List<String> whitelist;
    /**
     * First manager attached since the last releaseAll; it supplies the client handle and the
     * WebView returned by getWebView.
     */
    public WebViewManager currentTracker;
    public ScriptInjector scriptInjector;
    public boolean trackingEnabled;
    public boolean reportingEnabled;
    public boolean injectEnabled;
    public String baseUrl;

    // construct a T object with specific view data
    public abstract T buildPayload(WebView webView);

    /**
     * Stores the three flags and the whitelist and builds the ScriptInjector from baseUrl; the
     * baseUrl field is set only through setBaseUrl.
     */
    public final void init(String baseUrl, List<String> whitelist, boolean injectEnabled,
                           boolean trackingEnabled, boolean reportingEnabled) {
        this.trackingEnabled = injectEnabled;
        this.reportingEnabled = trackingEnabled;
        scriptInjector = new ScriptInjector(baseUrl);
        this.injectEnabled = reportingEnabled;
        this.whitelist = whitelist;
    }

    public static boolean isInjectEnabled(WebViewTracker tracker) {
        return tracker.injectEnabled;
    }

    public static List getWhitelist(WebViewTracker tracker) {
        return tracker.whitelist;
    }

    public static JSONObject parseMessage(String message) {
        return parseJson(message);
    }

    /**
     * Null until a view has been attached, and again after releaseAll.
     */
    public final ClientHandle getActiveTracker() {
        ClientHandle tracker = null;
        if (currentTracker != null) {
            tracker = currentTracker.getJsBridge();
        }
        return tracker;
    }

    @Override
    public final String getBaseUrl(Object o) {
        return baseUrl;
    }

    /**
     * Base-class entry points cast the untyped arguments and route through handleEvent, so the
     * attached-state key is added there too.
     */
    @Override
    public final void release(JSONObject jsonObject, Object o, Object o2) {
        handleEvent(jsonObject, (WebView) o, (T) o2);
    }

    /**
     * Routed through cleanAndSend, so the state key is stripped before the base unbind runs.
     */
    @Override
    public final void unbind(JSONObject jsonObject, Object o, Object o2) {
        cleanAndSend(jsonObject, (WebView) o, (T) o2);
    }

    /**
     * Attaches tracking to every WebView in the list.
     *
     * @param webViews list of WebViews; a null list is ignored.
     */
    public final void attachAll(List<WebView> webViews) {
        if (webViews != null) {
            for (WebView webView : webViews) {
                attachView(webView);
            }
        }
    }

    public final void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft,
                               int oldTop, int oldRight, int oldBottom) {
        try {
            // Only views still in trackers retry injection. Errors are reported rather than
            // thrown, so the layout pass carries on.
            if (view instanceof WebView) {
                WebView webView = (WebView) view;
                if (trackers.containsKey(webView)) {
                    maybeInject(webView);
                }
            }
        } catch (Throwable e) {
            ErrorReporter.report(decode("", ViewConfiguration.getJumpTapTimeout() >> 16,
                            (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 62830), "", "").intern(),
                    decode("", Color.green(0) - 631367618,
                            (char) (TextUtils.indexOf("", '0', 0) + 1), "", "").intern(),
                    e, false);
        }
    }

    public final void cleanAndSend(JSONObject jsonObject, WebView webView, T data) {
        jsonObject.remove(JsonKeys.KEY_STATE);
        // Calling super.unbind skips the override above and avoids looping back here.
        super.unbind(jsonObject, webView, data);
    }

    public final void attachView(WebView webView) {
        // Null and already-tracked views are ignored, so repeated calls add no duplicate handlers
        // or listeners.
        if (webView != null && !trackers.containsKey(webView)) {
            WebViewManager manager = WebViewManager.getInstance(webView,
                    decode("", -771388747 - (ViewConfiguration.getLongPressTimeout() >> 16),
                            (char) (ViewConfiguration.getTapTimeout() >> 16), "", "").intern(),
                    reportingEnabled);
            if (currentTracker == null) {
                currentTracker = manager;
            }
            trackers.put(webView, manager);

            // Callbacks
            UrlCallback callback = createCallback();
            // Kept in callbacks so releaseAll can detach it later.
            callbacks.add(callback);
            manager.addListener(callback);

            // Injection is tried now and again on every layout change, because it only happens
            // once the manager reports ready.
            maybeInject(webView);
            webView.addOnLayoutChangeListener(this);
        }
    }

    public final UrlCallback createCallback() {
        return new UrlMessageHandler(this);
    }

    /**
     * Shared by base release calls and parsed script messages.
     */
    public final void handleEvent(JSONObject jsonObject, WebView view, T data) {
        // record whether the view is attached to a window
        putAttachedState(jsonObject, view);
        // then hand the event to the base handler
        super.release(jsonObject, view, data);
    }

    public static void putAttachedState(JSONObject jsonObject, WebView view) {
        if (view != null) {
            try {
                // True when the view has a window token; a JSONException is dropped and the key
                // left out.
                jsonObject.put(JsonKeys.KEY_ATTACHED, view.getWindowToken() != null);
            } catch (JSONException ignored) {
            }
        }
    }

    public final void maybeInject(WebView view) {
        // The view must be in trackers when trackingEnabled is true, otherwise info is null.
        WebViewManager info = trackers.get(view);
        if (trackingEnabled) {
            if (info.isReady()) {
                injectScript(view);
            }
        }
    }

    /**
     * Removes this listener from every tracked view and every handler from every manager, then
     * clears all state so views can be attached afresh.
     */
    public final void releaseAll() {
        for (WebView webView : trackers.keySet()) {
            webView.removeOnLayoutChangeListener(this);
            WebViewManager manager = trackers.get(webView);
            for (UrlCallback callback : callbacks) {
                manager.removeListener(callback);
            }
        }
        callbacks.clear();
        currentTracker = null;
        trackers.clear();
    }

    public final void injectScript(WebView webView) {
        scriptInjector.inject(webView);
    }

    public static void refreshView(WebViewTracker webViewTracker, WebView webView) {
        webViewTracker.maybeInject(webView);
    }

    public final WebView getWebView() {
        if (currentTracker == null) {
            return null;
        }
        return currentTracker.getWebView();
    }

    public static ClientHandle getTracker(WebViewTracker webViewTracker) {
        return webViewTracker.getActiveTracker();
    }

    public static JSONObject parseJson(String param) {
        JSONObject ob;
        try {
            // Input must start with the decoded prefix; otherwise, or on an empty decode or any
            // exception (a null param included), an empty object is returned, never null.
            if (!param.startsWith(decode("", AndroidCharacter.getMirror('0') - 558917448,
                    (char) (MotionEvent.axisFromString("") + 61467), "", "").intern())) {
                ob = new JSONObject();
            } else {
                // Drops the first character before URL-decoding the rest.
                String decoded = URLDecoder.decode(param.substring(1),
                        decode("", (android.os.Process.myPid() >> 22) + 954374762,
                                (char) (Long.signum(SystemClock.uptimeMillis()) + 50211), "", "").intern());
                if (TextUtils.isEmpty(decoded)) {
                    ob = new JSONObject();
                } else {
                    ob = new JSONObject(decoded);
                }
            }
        } catch (Exception ex) {
            float scrollFriction = ViewConfiguration.getScrollFriction();
            SdkLogger.logException(decode("", 1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                            (char) (Color.blue(0) + 62830), "", "").intern(),
                    decode("", ViewConfiguration.getTapTimeout() >> 16,
                            (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 3020), "", "").intern(),
                    ex);
            ob = new JSONObject();
        }
        return ob;
    }

    /**
     * Decodes an obfuscated string constant.
     */
    public static String decode(String state, int offset, char mask, String key, String input) {
        // Runs a keyed generator under XorCipherState.lock: each step combines a key char and a
        // state char using 32718 and 65535, stores the result in key slot (i+3)%4 and XORs it with
        // the static fields into input char i. key and state need at least four chars, and the
        // output is as long as input.
        char[] inputChars = input != null ? input.toCharArray() : null;
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] stateChars = state != null ? state.toCharArray() : null;
        synchronized (XorCipherState.lock) {
            char[] keyCopy = keyChars.clone();
            char[] stateCopy = stateChars.clone();
            keyCopy[0] = (char) (mask ^ keyCopy[0]);
            // offset is added only to the third state char, before the loop starts.
            stateCopy[2] += (char) offset;
            int length = inputChars.length;
            char[] result = new char[length];
            XorCipherState.index = 0;
            while (XorCipherState.index < length) {
                int position = XorCipherState.index;
                int next = (position + 2) % 4;
                int target = (position + 3) % 4;
                XorCipherState.value = (char) ((keyCopy[position % 4] * 32718 + stateCopy[next]) % 65535);
                stateCopy[target] = (char) ((keyCopy[target] * 32718 + stateCopy[next]) / 65535);
                keyCopy[target] = XorCipherState.value;
                // cipherSeed is a long, so the XOR widens to long and the cast keeps only its low
                // 16 bits.
                result[position] = (char) (inputChars[position] ^ keyCopy[target] ^ cipherSeed ^ cipherMask ^ cipherChar);
                XorCipherState.index = position + 1;
            }
            return new String(result);
        }
    }
}

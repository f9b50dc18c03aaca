/*
 * Turns activity lifecycle callbacks and named SDK events into JSON payloads and sends them to an
 * EventDispatcher or a JsBridge, both reached through the host's AdViewBridge. The constructor
 * wires the host, dispatcher, listener map and a new JsBridge, registers the instance with
 * ComponentRegistry and then calls the subclass's onSdkInit. Because Java runs subclass field
 * initialisers after the super constructor returns, those fields are still unset during onSdkInit.
 * The wrap methods pair two handlers: the secondary runs at once on the calling thread, and the
 * primary is wrapped in a DeferredCall task that runs on the handler's looper. dispatchEvent adds
 * the host's rate, pause and description to every payload and then picks one dispatcher method by
 * event name.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.VideoView;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ActivityEventHandler implements ActivityLifecycleListener, LifecycleCallbacks {

    /**
     * These accessors all go through host, and getConfig returns the host's AdViewBridge rather
     * than a separate config object, so replacing host changes what every helper below talks to.
     */
    public final Context           getContext()         { return getHost().getContext(); }
    public final ConfigController  getHost()            { return host; }
    public final AdViewBridge      getConfig()          { return getHost().getAdViewBridge(); }
    /**
     * Both delegate to the JsBridge made in the constructor; after unregisterAll the bridge is
     * still reachable through these.
     */
    public final void              releaseBridge()      { bridge.release(); }
    public final void              drainBridge()        { bridge.drain(); }

    /**
     * Taken from the AdViewBridge once, in the constructor; registerModuleListener reads the
     * dispatcher from the bridge again instead of using this field.
     */
    public EventDispatcher                    dispatcher;
    public ConfigController                   host;
    /**
     * Keyed by lifecycle event name; dispatchLifecycleEvent looks listeners up here and
     * unregisterAll clears the map.
     */
    public Map<String, LifecycleListener>     listeners;
    public JsBridge                           bridge;
    /**
     * Written only by cachePayload; getPendingPayload hands out the copyJson result rather than
     * the field itself.
     */
    public JSONObject                         pendingPayload;

    // ── Abstract lifecycle hooks ───────────────────

    @Override
    public abstract void onSdkInit();
    @Override
    public abstract void onSdkStart();
    public abstract void handleEvent(String eventName, List<Object> arguments);

    /**
     * The order matters: dispatcher and bridge must be set before registration and before
     * onSdkInit, so a subclass hook can use them. getAdViewBridge must not return null here, or
     * construction fails with a NullPointerException.
     */
    public ActivityEventHandler(ConfigController configController) {
        host = configController;
        dispatcher = configController.getAdViewBridge().getDispatcher();
        listeners = new HashMap<>();
        bridge = new JsBridge();
        ComponentRegistry.getInstance().register(this);
        onSdkInit();
    }
    /**
     * Delegates the reflective read to the bridge. Any Exception is logged and turned into the
     * fallback, so callers never see the failure; for example, a lookup that throws for a missing
     * member returns fallback unchanged.
     */
    public final <T> T invokeSafely(Class reflectedClass, Object instance, ScriptBridge methodCall,
                               T fallback) {
        try {
            return getConfig()
                    .readFieldValue(reflectedClass, instance,
                    methodCall, fallback);
        } catch (Exception exception) {
            // The message joins decoded fragments with the method name and the class, and the host
            // kind is passed on for the log entry.
            getConfig()
                    .logError(decodeString(new int[]{}, "", false).intern(), decodeString(new int[]{}, "", true).intern() +
                                    methodCall.getName() + decodeString(new int[]{}, "", false).intern() + reflectedClass + decodeString(new int[]{}, "", false).intern()

                            , getHost().getKind(), exception);
            return fallback;
        }
    }
    /**
     * Only resume and pause are overridden. Each builds a payload without extras and sends it
     * through dispatchEvent as a CALLBACK_ACTIVITY_* event, which reaches the dispatcher's
     * onActivityResumed or onActivityPaused.
     */
    public final ActivityCallbacks createActivityCallbacks() {
        final ActivityEventHandler self = this;
        return new ActivityCallbacks() {

            @Override
            public final void onActivityResumed(Activity activity) {
                self.dispatchEvent(

                        JsonKeys.CALLBACK_ACTIVITY_RESUMED,

                        buildActivityPayload(self, activity, null));
            }

            @Override
            public final void onActivityPaused(Activity activity) {
                self.dispatchEvent(

                        JsonKeys.CALLBACK_ACTIVITY_PAUSED,

                        buildActivityPayload(self, activity, null));
            }

        };
    }

    /**
     * A null handler is replaced by a fresh default, so the overrides below never need null
     * checks. In each override the secondary handler is called directly first, then the primary is
     * queued through runOnUiThread. Example: an attach from a background thread runs second.attach
     * at once and first.attach later on the handler's looper; on that looper both run back to
     * back, secondary first.
     */
    public final DefaultWebViewBridgeListener wrapWebViewCallbacks(DefaultWebViewBridgeListener primaryHandler,
                                                                    DefaultWebViewBridgeListener secondaryHandler) {
        final DefaultWebViewBridgeListener first = primaryHandler != null
                ? primaryHandler : new DefaultWebViewBridgeListener();
        final DefaultWebViewBridgeListener second = secondaryHandler != null
                ? secondaryHandler : new DefaultWebViewBridgeListener();
        final ActivityEventHandler owner = this;
        return new DefaultWebViewBridgeListener() {

            @Override
            public final void attach(JSONObject payload, WebView webView, Activity activity) {
                second.attach(payload, webView, activity);
                owner.new TaskSlotM<Object, Object>((byte) 0);
                owner.runOnUiThread(new DeferredCallM(first, payload, webView, activity));
            }

            @Override
            public final void bind(JSONObject payload, WebView webView, Object data, Activity activity) {
                second.bind(payload, webView, data, activity);
                owner.new TaskSlotH<Object, Object>((byte) 0);
                owner.runOnUiThread(new DeferredCallH(first, payload, webView, data, activity));
            }

            @Override
            public final void detach(JSONObject payload, WebView webView, Activity activity) {
                second.detach(payload, webView, activity);
                owner.new TaskSlotG<Object, Object>((byte) 0);
                owner.runOnUiThread(new DeferredCallG(first, payload, webView, activity));
            }

            @Override
            public final void release(JSONObject payload, WebView webView, Activity activity) {
                second.release(payload, webView, activity);
                owner.new TaskSlotF<Object, Object>((byte) 0);
                owner.runOnUiThread(new DeferredCallF(first, payload, webView, activity));
            }

            @Override
            public final void unbind(JSONObject payload, WebView webView, Activity activity) {
                second.unbind(payload, webView, activity);
                owner.new TaskSlotJ<Object, Object>((byte) 0);
                owner.runOnUiThread(new DeferredCallJ(first, payload, webView, activity));
            }

            // Overloads that carry a data argument use the five-field task variants (L, I, H), and
            // they keep the order payload, webView, data, activity when they pass the arguments
            // on.
            @Override
            public final void attach(JSONObject payload, WebView webView, Object data, Activity activity) {
                second.attach(payload, webView, data, activity);
                owner.new TaskSlotL<Object, Object>((byte) 0);
                owner.runOnUiThread(new DeferredCallL(first, payload, webView, data, activity));
            }

            @Override
            public final void detach(JSONObject payload, WebView webView, Object data, Activity activity) {
                second.detach(payload, webView, data, activity);
                owner.new TaskSlotI<Object, Object>((byte) 0);
                owner.runOnUiThread(new DeferredCallI(first, payload, webView, data, activity));
            }

            @Override
            public final void bind(JSONObject payload, WebView webView, Activity activity) {
                second.bind(payload, webView, activity);
                owner.new TaskSlotK<Object, Object>((byte) 0);
                owner.runOnUiThread(new DeferredCallK(first, payload, webView, activity));
            }

        };
    }

    /**
     * Same pairing pattern as wrapWebViewCallbacks, but for plain View targets. Each method maps
     * to the same task class as its WebView counterpart, for example release to DeferredCallF and
     * unbind to DeferredCallJ.
     */
    public final ActivityViewHandler wrapViewCallbacks(ActivityViewHandler primaryHandler,
                                                        ActivityViewHandler secondaryHandler) {
        final ActivityViewHandler first = primaryHandler != null
                ? primaryHandler : new ActivityViewHandler();
        final ActivityViewHandler second = secondaryHandler != null
                ? secondaryHandler : new ActivityViewHandler();
        final ActivityEventHandler owner = this;
        return new ActivityViewHandler() {

            @Override
            public final void release(JSONObject payload, View view, Activity activity) {
                second.release(payload, view, activity);
                owner.new TaskSlotF<Object, Object>((byte) 0);
                owner.runOnUiThread(new DeferredCallF(first, payload, view, activity));
            }

            @Override
            public final void unbind(JSONObject payload, View view, Activity activity) {
                second.unbind(payload, view, activity);
                owner.new TaskSlotJ<Object, Object>((byte) 0);
                owner.runOnUiThread(new DeferredCallJ(first, payload, view, activity));
            }

            @Override
            public final void bind(JSONObject payload, View view, Activity activity) {
                second.bind(payload, view, activity);
                owner.new TaskSlotK<Object, Object>((byte) 0);
                owner.runOnUiThread(new DeferredCallK(first, payload, view, activity));
            }

            @Override
            public final void attach(JSONObject payload, View view, Activity activity) {
                second.attach(payload, view, activity);
                owner.new TaskSlotM<Object, Object>((byte) 0);
                owner.runOnUiThread(new DeferredCallM(first, payload, view, activity));
            }

            @Override
            public final void attach(JSONObject payload, View view, Object data, Activity activity) {
                second.attach(payload, view, data, activity);
                owner.new TaskSlotL<Object, Object>((byte) 0);
                owner.runOnUiThread(new DeferredCallL(first, payload, view, data, activity));
            }

            @Override
            public final void detach(JSONObject payload, View view, Object data, Activity activity) {
                second.detach(payload, view, data, activity);
                owner.new TaskSlotI<Object, Object>((byte) 0);
                owner.runOnUiThread(new DeferredCallI(first, payload, view, data, activity));
            }

            @Override
            public final void bind(JSONObject payload, View view, Object data, Activity activity) {
                second.bind(payload, view, data, activity);
                owner.new TaskSlotH<Object, Object>((byte) 0);
                owner.runOnUiThread(new DeferredCallH(first, payload, view, data, activity));
            }

            @Override
            public final void detach(JSONObject payload, View view, Activity activity) {
                second.detach(payload, view, activity);
                owner.new TaskSlotG<Object, Object>((byte) 0);
                owner.runOnUiThread(new DeferredCallG(first, payload, view, activity));
            }

        };
    }

    /**
     * Same pairing again, here with a View as the last argument in place of the Activity. The
     * secondary still runs synchronously, and the primary runs through runOnUiThread.
     */
    public final WebViewHandler wrapWebViewAndViewCallbacks(WebViewHandler primaryHandler,
                                                             WebViewHandler secondaryHandler) {
        final WebViewHandler first = primaryHandler != null
                ? primaryHandler : new WebViewHandler();
        final WebViewHandler second = secondaryHandler != null
                ? secondaryHandler : new WebViewHandler();
        final ActivityEventHandler owner = this;
        return new WebViewHandler() {

            @Override
            public final void release(JSONObject payload, WebView webView, View view) {
                second.release(payload, webView, view);
                owner.new TaskSlotF<Object, Object>((byte) 0);
                owner.runOnUiThread(new DeferredCallF(first, payload, webView, view));
            }

            @Override
            public final void attach(JSONObject payload, WebView webView, View view) {
                second.attach(payload, webView, view);
                owner.new TaskSlotM<Object, Object>((byte) 0);
                owner.runOnUiThread(new DeferredCallM(first, payload, webView, view));
            }

            @Override
            public final void detach(JSONObject payload, WebView webView, View view) {
                second.detach(payload, webView, view);
                owner.new TaskSlotG<Object, Object>((byte) 0);
                owner.runOnUiThread(new DeferredCallG(first, payload, webView, view));
            }

            @Override
            public final void unbind(JSONObject payload, WebView webView, View view) {
                second.unbind(payload, webView, view);
                owner.new TaskSlotJ<Object, Object>((byte) 0);
                owner.runOnUiThread(new DeferredCallJ(first, payload, webView, view));
            }

            @Override
            public final void bind(JSONObject payload, WebView webView, View view) {
                second.bind(payload, webView, view);
                owner.new TaskSlotK<Object, Object>((byte) 0);
                owner.runOnUiThread(new DeferredCallK(first, payload, webView, view));
            }

            @Override
            public final void attach(JSONObject payload, WebView webView, Object data, View view) {
                second.attach(payload, webView, data, view);
                owner.new TaskSlotL<Object, Object>((byte) 0);
                owner.runOnUiThread(new DeferredCallL(first, payload, webView, data, view));
            }

            @Override
            public final void detach(JSONObject payload, WebView webView, Object data, View view) {
                second.detach(payload, webView, data, view);
                owner.new TaskSlotI<Object, Object>((byte) 0);
                owner.runOnUiThread(new DeferredCallI(first, payload, webView, data, view));
            }

            @Override
            public final void bind(JSONObject payload, WebView webView, Object data, View view) {
                second.bind(payload, webView, data, view);
                owner.new TaskSlotH<Object, Object>((byte) 0);
                owner.runOnUiThread(new DeferredCallH(first, payload, webView, data, view));
            }

        };
    }

    public final MediaPlayer getVideoPlayer(VideoView videoView) {
        return getConfig().getMediaPlayer(videoView);
    }
    /**
     * A static adapter, so the anonymous callbacks can build payloads through the captured
     * instance.
     */
    public static JSONObject buildActivityPayload(ActivityEventHandler activityEventHandler, Activity activity, Bundle extras) {
        return activityEventHandler.buildActivityJson(activity, extras);
    }
    /**
     * Adds the host's rate, pause and description, plus the activity's class name. Extras add only
     * a boolean presence entry, never their contents. A JSONException is logged and the partly
     * filled object is still returned.
     */
    public final JSONObject buildActivityJson(Activity activity, Bundle extras) {
        JSONObject payload = new JSONObject();
        try {
            payload.put(JsonKeys.RATE, getHost().getRate());
            payload.put(JsonKeys.PAUSE, getHost().pause());
            payload.put(JsonKeys.DESCRIPTION, getHost().describe());
            payload.put(decodeString(new int[]{}, "", true).intern(), activity.getClass().getName());
            if (extras != null) {
                // Passing null data makes decodeString skip its flag-driven step.
                payload.put(decodeString(new int[]{}, null, true).intern(), true);
            }
        } catch (JSONException jsonException) {
            DebugLog.error(decodeString(new int[]{}, "", false).intern(), decodeString(new int[]{}, "", true).intern());
        }
        return payload;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        dispatchLifecycleEvent(JsonKeys.ACTIVITY_RESUMED, activity, null);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        dispatchLifecycleEvent(JsonKeys.ACTIVITY_PAUSED, activity, null);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        dispatchLifecycleEvent(JsonKeys.ACTIVITY_STOPPED, activity, null);
    }

    /**
     * Of the lifecycle overrides, only created and save-instance-state pass their Bundle through;
     * the others pass null.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedState) {
        dispatchLifecycleEvent(JsonKeys.ACTIVITY_CREATED, activity, savedState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        dispatchLifecycleEvent(JsonKeys.ACTIVITY_STARTED, activity, null);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        dispatchLifecycleEvent(JsonKeys.ACTIVITY_SAVE_INSTANCE_STATE, activity, outState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        dispatchLifecycleEvent(JsonKeys.ACTIVITY_DESTROYED, activity, null);
    }

    @Override
    public final void onActivityReady(Activity activity) {
        dispatchLifecycleEvent(JsonKeys.ACTIVITY_READY, activity, null);
    }

    /**
     * Runs under the instance lock. It undoes the constructor's registry entry and empties the
     * listener map, so later lifecycle events find no listener.
     */
    public final synchronized void unregisterAll() {
        listeners.clear();
        ComponentRegistry.getInstance().unregister(this);
    }

    /**
     * The payload is enriched and then passed through copyJson before any branch is chosen, and
     * this happens even for INITIALIZED, which ignores it. An unknown name matches no branch and
     * nothing is dispatched.
     */
    public final void dispatchEvent(String eventName, JSONObject payload) {
        JSONObject copy = getConfig().copyJson(enrichPayload(payload));

        if (eventName.equals(JsonKeys.INITIALIZED)) {
            dispatcher.onInitialized();
        } else if (eventName.equals(JsonKeys.AD_REQUESTED)) {
            dispatcher.onAdRequested(copy);
        } else if (eventName.equals(JsonKeys.AD_LOADED)) {
            dispatcher.onAdLoaded(copy);
        } else if (eventName.equals(JsonKeys.AD_LOAD_FAILED)) {
            dispatcher.onAdLoadFailed(copy);
        } else if (eventName.equals(JsonKeys.AD_SHOW_REQUESTED)) {
            dispatcher.onAdShowRequested(copy);
        } else if (eventName.equals(JsonKeys.AD_SHOWN)) {
            dispatcher.onAdShown(copy);
        } else if (eventName.equals(JsonKeys.AD_SHOW_FAILED)) {
            dispatcher.onAdShowFailed(copy);
        } else if (eventName.equals(JsonKeys.AD_CLICKED)) {
            dispatcher.onAdClicked(copy);
        } else if (eventName.equals(JsonKeys.AD_CLOSED)) {
            dispatcher.onAdClosed(copy);
        } else if (eventName.equals(JsonKeys.AD_REWARDED)) {
            dispatcher.onAdRewarded(copy);
        } else if (eventName.equals(JsonKeys.AD_IMPRESSION)) {
            dispatcher.onAdImpression(copy);
        } else if (eventName.equals(JsonKeys.AD_EXPANDED)) {
            dispatcher.onAdExpanded(copy);
        } else if (eventName.equals(JsonKeys.AD_COLLAPSED)) {
            dispatcher.onAdCollapsed(copy);
        } else if (eventName.equals(JsonKeys.AD_LEFT_APPLICATION)) {
            dispatcher.onAdLeftApplication(copy);
        } else if (eventName.equals(JsonKeys.AD_OPENED)) {
            dispatcher.onAdOpened(copy);
        } else if (eventName.equals(JsonKeys.AD_VIDEO_STARTED)) {
            dispatcher.onAdVideoStarted(copy);
        } else if (eventName.equals(JsonKeys.AD_VIDEO_COMPLETED)) {
            dispatcher.onAdVideoCompleted(copy);
        } else if (eventName.equals(JsonKeys.AD_VIDEO_PAUSED)) {
            dispatcher.onAdVideoPaused(copy);
        } else if (eventName.equals(JsonKeys.AD_VIDEO_RESUMED)) {
            dispatcher.onAdVideoResumed(copy);
        } else if (eventName.equals(JsonKeys.AD_VIDEO_SKIPPED)) {
            dispatcher.onAdVideoSkipped(copy);
        } else if (eventName.equals(JsonKeys.AD_MUTED)) {
            dispatcher.onAdMuted(copy);
        } else if (eventName.equals(JsonKeys.AD_UNMUTED)) {
            dispatcher.onAdUnmuted(copy);
        } else if (eventName.equals(JsonKeys.AD_DESTROYED)) {
            dispatcher.onAdDestroyed(copy);
        } else if (eventName.equals(JsonKeys.AD_REFRESHED)) {
            dispatcher.onAdRefreshed(copy);
        } else if (eventName.equals(JsonKeys.AD_VISIBILITY_CHANGED)) {
            dispatcher.onAdVisibilityChanged(copy);
        } else if (eventName.equals(JsonKeys.CALLBACK_ACTIVITY_RESUMED)) {
            dispatcher.onActivityResumed(copy);
        } else if (eventName.equals(JsonKeys.CALLBACK_ACTIVITY_PAUSED)) {
            dispatcher.onActivityPaused(copy);
        } else if (eventName.equals(JsonKeys.AD_REVENUE_PAID)) {
            dispatcher.onAdRevenuePaid(copy);
        } else if (eventName.equals(JsonKeys.AD_AVAILABLE)) {
            dispatcher.onAdAvailable(copy);
        } else if (eventName.equals(JsonKeys.AD_UNAVAILABLE)) {
            dispatcher.onAdUnavailable(copy);
        } else if (eventName.equals(JsonKeys.AD_READY)) {
            dispatcher.onAdReady(copy);
        } else if (eventName.equals(JsonKeys.AD_INFO)) {
            // AD_INFO needs this object to be an AdSessionHandler; otherwise the cast throws
            // ClassCastException. It also passes the host rate and session data along with the
            // payload.
            dispatcher.onAdInfo(copy, getHost().getRate(), ((AdSessionHandler) this).getSession().getSessionData());
        }
    }
    public final void resetBridge() {
        bridge.reset();
    }
    /**
     * Posts through the config handler, unlike the static scheduleTaskDelayed, which goes through
     * ThreadUtils.
     */
    public final void postDelayedOnMain(BaseTask task, long delayMs) {
        getConfig().getHandler().postDelayed(task, delayMs);
    }
    /**
     * The two handlers are paired by wrapViewCallbacks before the bridge sees them, so the bridge
     * always gets one combined handler.
     */
    public final void sendViewEvent(JSONObject payload, ActivityViewHandler viewCallbacks, ActivityViewHandler nestedCallbacks) {
        bridge.sendView(payload, wrapViewCallbacks(viewCallbacks, nestedCallbacks));
    }
    public final void sendViewEvent(JSONObject payload, ActivityViewHandler viewCallbacks, ActivityViewHandler nestedCallbacks, ViewEventOptions options) {
        bridge.sendView(payload, wrapViewCallbacks(viewCallbacks, nestedCallbacks), options);
    }
    public final void sendWebViewEvent(JSONObject payload, WebViewHandler webViewCallbacks, WebViewHandler nestedCallbacks) {
        bridge.sendWebView(payload, wrapWebViewAndViewCallbacks(webViewCallbacks, nestedCallbacks));
    }
    /**
     * Also passes activity callbacks, so resume and pause events during this send reach the
     * dispatcher as CALLBACK_ACTIVITY_* events.
     */
    public final void sendWithCallbacks(JSONObject payload, DefaultWebViewBridgeListener urlCallbacks, DefaultWebViewBridgeListener nestedUrlCallbacks) {
        bridge.sendWebView(payload, wrapWebViewCallbacks(urlCallbacks, nestedUrlCallbacks),
                createActivityCallbacks());
    }
    /**
     * The static schedulers go through ThreadUtils and need no instance, so they don't depend on
     * the config handler.
     */
    public static void scheduleUrgentTask(BaseTask task) {
        ThreadUtils.runOnMainThread(task);
    }
    public static void scheduleTaskDelayed(BaseTask task, long delayMs) {
        ThreadUtils.postToMainDelayed(task, delayMs);
    }
    /**
     * Each call replaces the previous cached payload; it stores the withFlag result with the flag
     * set to true.
     */
    public final void cachePayload(JSONObject payload) {
        pendingPayload = getConfig().withFlag(payload, true);
    }
    public final void postToMainLooper(BaseTask task) {
        getConfig().getHandler().post(task);
    }
    /**
     * Returns at once when no listener is registered under the event name.
     */
    public final void dispatchLifecycleEvent(String eventName, Activity activity, Bundle extras) {
        LifecycleListener registered = listeners.get(eventName);
        if (registered == null) return;
        new JSONObject();
    }
    @Override
    public final void onActivityInteractive(Activity activity) {
        dispatchLifecycleEvent(JsonKeys.ACTIVITY_INTERACTIVE, activity, null);
    }

    public static void scheduleTask(BaseTask task) {
        ThreadUtils.postToMain(task);
    }

    public final String getCurrentKey() {
        return getHost().getKey();
    }
    /**
     * Builds a new object with the host fields and then merges the caller's payload into it with
     * mergeJson. The new base object is returned. This method is not final, so a subclass can
     * change what dispatchEvent sends.
     */
    public JSONObject enrichPayload(JSONObject payload) {
        JSONObject base = new JSONObject();
        try {
            base.put(JsonKeys.RATE, getHost().getRate());
            base.put(JsonKeys.PAUSE, getHost().pause());
            base.put(JsonKeys.DESCRIPTION, getHost().describe());
        } catch (JSONException jsonException) {
            DebugLog.error(decodeString(new int[]{}, "", false).intern(), decodeString(new int[]{}, "", false).intern() +
                    jsonException.getLocalizedMessage());
        }
        getConfig().mergeJson(base, payload);
        return base;
    }
    /**
     * When guarded is false, the action goes straight to the config handler. When it is true, it
     * first hops through ThreadUtils.postToMain and is posted to the handler from there, so it
     * waits in two queues. Any Throwable during scheduling is swallowed, and the action then never
     * runs.
     */
    public final void runIfAllowed(final DeferredAction action, boolean guarded) {
        try {
            boolean dispatchDirect = !guarded;
            if (dispatchDirect) {
                postToMainLooper(action);
                return;
            }
            final ActivityEventHandler self = this;
            scheduleTask(new BaseTask() {
                @Override
                public final void execute() {
                    self.postToMainLooper(action);
                }
            });
        } catch (Throwable ignored) {
            // scheduling failures are swallowed
        }
    }
    public final void registerModuleListener(ModuleListener moduleListener) {
        getConfig().getDispatcher().addModuleListener(moduleListener);
    }
    public final JSONObject getPendingPayload() {
        return getConfig().copyJson(pendingPayload);
    }
    /**
     * Compares the current looper with the handler's looper. On a match the task runs inline,
     * before this method returns; otherwise it is posted and runs later. This is what decides
     * whether a wrapped primary handler runs synchronously.
     */
    public final void runOnUiThread(BaseTask task) {
        boolean onMainLooper = Looper.myLooper() == getConfig().getHandler().getLooper();
        if (onMainLooper) {
            task.run();
        } else {
            postToMainLooper(task);
        }
    }
    /**
     * Builds a string from params[0..3], which are start, length, shift and rotation; params needs
     * at least four entries. It copies len chars from charTable starting at start, optionally
     * transforms them in chained form using data, rotates them left, optionally reverses them, and
     * subtracts shift from each.
     */
    public static String decodeString(int[] params, String data, boolean reverse) {
        try {
            // The data string's bytes act as per-position flags and must cover at least len
            // positions; null data skips that step.
            byte[] bytes = data != null ? data.getBytes("") : null;
            // DecodeLock.index is a shared static loop counter, so without this lock concurrent
            // calls would overwrite each other's position.
            synchronized (DecodeLock.lock) {
                int start = params[0];
                int len = params[1];
                int shift = params[2];
                int rot = params[3];
                char[] chars = new char[len];
                System.arraycopy(charTable, start, chars, 0, len);
                // chained decoding driven by the bit flags in the data bytes
                if (bytes != null) {
                    char[] decoded = new char[len];
                    DecodeLock.index = 0;
                    char previous = '\0';
                    while (DecodeLock.index < len) {
                        int j = DecodeLock.index;
                        if (bytes[j] == 1) {
                            // Each output depends on the previous output. For example, a table
                            // char of 10, a flag byte of 1 and a previous value of 3 give 10*2+1-3
                            // = 18.
                            decoded[j] = (char) ((chars[j] << 1) + 1 - previous);
                        } else {
                            decoded[j] = (char) ((chars[j] << 1) - previous);
                        }
                        previous = decoded[j];
                        DecodeLock.index = j + 1;
                    }
                    chars = decoded;
                }
                // Rotates left by rot. With len 5 and rot 2, positions c0..c4 become
                // c2,c3,c4,c0,c1.
                if (rot > 0) {
                    char[] copy = new char[len];
                    System.arraycopy(chars, 0, copy, 0, len);
                    System.arraycopy(copy, 0, chars, len - rot, rot);
                    System.arraycopy(copy, rot, chars, 0, len - rot);
                }
                if (reverse) {
                    char[] reversed = new char[len];
                    DecodeLock.index = 0;
                    while (DecodeLock.index < len) {
                        int k = DecodeLock.index;
                        reversed[k] = chars[len - k - 1];
                        DecodeLock.index = k + 1;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    DecodeLock.index = 0;
                    while (DecodeLock.index < len) {
                        int k = DecodeLock.index;
                        // The compound assignment narrows back to char, so values below zero wrap
                        // modulo 65536.
                        chars[k] -= shift;
                        DecodeLock.index = k + 1;
                    }
                }
                return new String(chars);
            }
        } catch (UnsupportedEncodingException encodingException) {
            throw ActivityEventHandler.<RuntimeException>sneakyThrow(encodingException);
        }
    }

    // rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T erases to Throwable, so the cast does no runtime check and the checked exception
        // escapes unwrapped. The declared RuntimeException return is never produced; it only lets
        // callers write throw.
        throw (T) thrown;
    }

    /**
     * A stateless inner class: each instance holds only the implicit reference to its enclosing
     * handler, and the byte constructor just delegates to the no-argument one. The seven classes
     * after it follow the same shape.
     */
    public final class TaskSlotH<K, T> {
        public TaskSlotH() {}

        public TaskSlotH(byte unused) {
            this();
        }
    }

    public final class TaskSlotM<K, T> {
        public TaskSlotM() {}

        public TaskSlotM(byte unused) {
            this();
        }
    }

    public final class TaskSlotK<K, T> {
        public TaskSlotK() {}

        public TaskSlotK(byte unused) {
            this();
        }
    }

    public final class TaskSlotG<K, T> {
        public TaskSlotG() {}

        public TaskSlotG(byte unused) {
            this();
        }
    }

    public final class TaskSlotJ<K, T> {
        public TaskSlotJ() {}

        public TaskSlotJ(byte unused) {
            this();
        }
    }

    public final class TaskSlotI<K, T> {
        public TaskSlotI() {}

        public TaskSlotI(byte unused) {
            this();
        }
    }

    public final class TaskSlotL<K, T> {
        public TaskSlotL() {}

        public TaskSlotL(byte unused) {
            this();
        }
    }

    public final class TaskSlotF<K, T> {
        public TaskSlotF() {}

        public TaskSlotF(byte unused) {
            this();
        }
    }
    /**
     * decodeString slices this table by start and length, always under DecodeLock.lock. It is
     * public and mutable, so reassigning it changes every later decoded string.
     */
    public static char[] charTable = {};
}

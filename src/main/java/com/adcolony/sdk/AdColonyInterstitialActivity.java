/*
 * Shows the interstitial ad held by the controller when the activity is built, and tears it down
 * when a finish message arrives. The lifecycle overrides check DexBridge.isSDKEnabled for
 * "com.jirbo.adcolony": when it is enabled they wrap the real onCreate or onDestroy body in
 * StartTimeStats start and stop calls, and when it is disabled onCreate closes the activity at
 * once. The onCreate body registers the ad's web view or container with the tracker's session
 * objects through static wrappers. Each wrapper returns early when the "com.integralads" key is
 * disabled and otherwise times the call it forwards. handleMessage releases the players, fires the
 * purchase and close callbacks, and clears the shared references.
 */
package com.adcolony.sdk;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdColonyInterstitialActivity extends AdActivityBase {
    /**
     * Created in onCreate only when an interstitial is present; handleMessage unregisters it from
     * the content resolver and sets it back to null.
     */
    private AdObserver observer;
    /**
     * Evaluated once, as each instance is constructed, so the activity keeps whichever
     * interstitial was current at that moment; it is null when the controller is not yet
     * initialized, which is why every later use checks it first.
     */
    Interstitial interstitial = !Controller.isInitialized() ? null : Controller.getInstance().currentInterstitial;

    public AdColonyInterstitialActivity() {
        // Calling beginConstruction as the argument lets its logging and measurement start run
        // before super(), since Java allows no statements ahead of the this(...) call.
        this(beginConstruction());
    }

    private AdColonyInterstitialActivity(StartTimeStats stats) {
        super();
        // Ends the measurement under the same method signature string that beginConstruction used
        // to start it.
        stats.stopMeasure("Lcom/adcolony/sdk/AdColonyInterstitialActivity;-><init>()V");
    }

    // Logs and starts the start-time measurement before the superclass constructor runs.
    private static StartTimeStats beginConstruction() {
        Logger.d("AdColony|SafeDK: Execution> Lcom/adcolony/sdk/AdColonyInterstitialActivity;-><init>()V");
        StartTimeStats instance = StartTimeStats.getInstance();
        Logger.d("AdColony|SafeDK: Execution> Lcom/adcolony/sdk/AdColonyInterstitialActivity;-><init>()V");
        DexBridge.startMeasureIfSDKEnabled("com.jirbo.adcolony|Lcom/adcolony/sdk/AdColonyInterstitialActivity;-><init>()V");
        return instance;
    }

    /**
     * Forwards to d_ on the given object and times the call, or does nothing when the key is
     * disabled. In onCreate its argument comes from one of the b wrappers, which return null under
     * that same disabled key, so this early return comes before the null is used as long as the
     * key's state holds between the two calls.
     */
    public static void safedk_a_d__8d81bc076d36a70591afdbb88628b99c(com.integralads.avid.library.adcolony.c.a adSession) {
        Logger.d("IntegralAdScience|SafeDK: Call> Lcom/integralads/avid/library/adcolony/c/a;->d_()V");
        if (!DexBridge.isSDKEnabled("com.integralads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.integralads", "Lcom/integralads/avid/library/adcolony/c/a;->d_()V");
        adSession.d_();
        instance.stopMeasure("Lcom/integralads/avid/library/adcolony/c/a;->d_()V");
    }

    /**
     * Forwards the view and activity to a on the given object, timed, or returns without calling
     * it when the key is disabled.
     */
    public static void safedk_c_a_ebb305303684a762223795f59117bcfb(com.integralads.avid.library.adcolony.session.c session,
            View view, Activity activity) {
        Logger.d("IntegralAdScience|SafeDK: Call> Lcom/integralads/avid/library/adcolony/session/c;->a(Landroid/view/View;Landroid/app/Activity;)V");
        if (!DexBridge.isSDKEnabled("com.integralads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.integralads",
                "Lcom/integralads/avid/library/adcolony/session/c;->a(Landroid/view/View;Landroid/app/Activity;)V");
        session.a(view, activity);
        instance.stopMeasure("Lcom/integralads/avid/library/adcolony/session/c;->a(Landroid/view/View;Landroid/app/Activity;)V");
    }

    /**
     * Returns null instead of calling b when the key is disabled; otherwise returns b's result and
     * records how long the call took.
     */
    public static com.integralads.avid.library.adcolony.c.a safedk_c_b_c2268134b2baf4c5026e6e14090803f2(com.integralads.avid.library.adcolony.session.c session) {
        Logger.d("IntegralAdScience|SafeDK: Call> Lcom/integralads/avid/library/adcolony/session/c;->b()Lcom/integralads/avid/library/adcolony/c/a;");
        if (!DexBridge.isSDKEnabled("com.integralads")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.integralads",
                "Lcom/integralads/avid/library/adcolony/session/c;->b()Lcom/integralads/avid/library/adcolony/c/a;");
        com.integralads.avid.library.adcolony.c.a adSession = session.b();
        instance.stopMeasure("Lcom/integralads/avid/library/adcolony/session/c;->b()Lcom/integralads/avid/library/adcolony/c/a;");
        return adSession;
    }

    /**
     * Single-view form used for each obstruction entry; it forwards only when the key is enabled.
     */
    public static void safedk_d_a_4342c8f0608db8b987b28621c1217199(com.integralads.avid.library.adcolony.session.d session,
            View view) {
        Logger.d("IntegralAdScience|SafeDK: Call> Lcom/integralads/avid/library/adcolony/session/d;->a(Landroid/view/View;)V");
        if (!DexBridge.isSDKEnabled("com.integralads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.integralads",
                "Lcom/integralads/avid/library/adcolony/session/d;->a(Landroid/view/View;)V");
        session.a(view);
        instance.stopMeasure("Lcom/integralads/avid/library/adcolony/session/d;->a(Landroid/view/View;)V");
    }

    /**
     * View and activity form used in onCreate to register the whole ad container; skipped when the
     * key is disabled.
     */
    public static void safedk_d_a_f396acf964f7f311dd2a14f87ea759d3(com.integralads.avid.library.adcolony.session.d session,
            View view, Activity activity) {
        Logger.d("IntegralAdScience|SafeDK: Call> Lcom/integralads/avid/library/adcolony/session/d;->a(Landroid/view/View;Landroid/app/Activity;)V");
        if (!DexBridge.isSDKEnabled("com.integralads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.integralads",
                "Lcom/integralads/avid/library/adcolony/session/d;->a(Landroid/view/View;Landroid/app/Activity;)V");
        session.a(view, activity);
        instance.stopMeasure("Lcom/integralads/avid/library/adcolony/session/d;->a(Landroid/view/View;Landroid/app/Activity;)V");
    }

    /**
     * Same contract as the other b wrappers: null when disabled, otherwise the timed result of b.
     */
    public static com.integralads.avid.library.adcolony.c.a safedk_d_b_67c0a7623713f9b500079e43efcd9d0b(com.integralads.avid.library.adcolony.session.d session) {
        Logger.d("IntegralAdScience|SafeDK: Call> Lcom/integralads/avid/library/adcolony/session/d;->b()Lcom/integralads/avid/library/adcolony/c/a;");
        if (!DexBridge.isSDKEnabled("com.integralads")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.integralads",
                "Lcom/integralads/avid/library/adcolony/session/d;->b()Lcom/integralads/avid/library/adcolony/c/a;");
        com.integralads.avid.library.adcolony.c.a adSession = session.b();
        instance.stopMeasure("Lcom/integralads/avid/library/adcolony/session/d;->b()Lcom/integralads/avid/library/adcolony/c/a;");
        return adSession;
    }

    /**
     * Used first in onCreate's chain whenever sessionE and a web view are both present.
     */
    public static void safedk_e_a_6f5d3fef146a98ef82435307dfc2a80b(com.integralads.avid.library.adcolony.session.e session,
            View view, Activity activity) {
        Logger.d("IntegralAdScience|SafeDK: Call> Lcom/integralads/avid/library/adcolony/session/e;->a(Landroid/view/View;Landroid/app/Activity;)V");
        if (!DexBridge.isSDKEnabled("com.integralads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.integralads",
                "Lcom/integralads/avid/library/adcolony/session/e;->a(Landroid/view/View;Landroid/app/Activity;)V");
        session.a(view, activity);
        instance.stopMeasure("Lcom/integralads/avid/library/adcolony/session/e;->a(Landroid/view/View;Landroid/app/Activity;)V");
    }

    /**
     * Feeds the type 0 case of the switch in onCreate; it yields null when the key is disabled.
     */
    public static com.integralads.avid.library.adcolony.c.a safedk_e_b_06bb5367afbc5010dd83f4b212436662(com.integralads.avid.library.adcolony.session.e session) {
        Logger.d("IntegralAdScience|SafeDK: Call> Lcom/integralads/avid/library/adcolony/session/e;->b()Lcom/integralads/avid/library/adcolony/c/a;");
        if (!DexBridge.isSDKEnabled("com.integralads")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.integralads",
                "Lcom/integralads/avid/library/adcolony/session/e;->b()Lcom/integralads/avid/library/adcolony/c/a;");
        com.integralads.avid.library.adcolony.c.a adSession = session.b();
        instance.stopMeasure("Lcom/integralads/avid/library/adcolony/session/e;->b()Lcom/integralads/avid/library/adcolony/c/a;");
        return adSession;
    }

    /**
     * Reads field a inside a measurement when enabled; when disabled it returns the object from
     * DexBridge.generateEmptyObject for String rather than reading the field.
     */
    public static String safedk_getField_String_a_54b8acf0b108649f4b77300c1b056ecc(com.integralads.avid.library.adcolony.session.a session) {
        Logger.d("IntegralAdScience|SafeDK: Field> Lcom/integralads/avid/library/adcolony/session/a;->a:Ljava/lang/String;");
        if (!DexBridge.isSDKEnabled("com.integralads")) {
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.integralads",
                "Lcom/integralads/avid/library/adcolony/session/a;->a:Ljava/lang/String;");
        String value = session.a;
        instance.stopMeasure("Lcom/integralads/avid/library/adcolony/session/a;->a:Ljava/lang/String;");
        return value;
    }

    @Override
    final void handleMessage(Message message) {
        super.handleMessage(message);
        SessionManager sessionManager = Controller.getInstance().getSessionManager();
        ActiveAd activeAd = sessionManager.activeAds.remove(this.adId);
        if (activeAd != null) {
            for (MediaPlayer stop : activeAd.mediaHolder.players.values()) {
                // A player is stopped only if it is playing, but every player is released.
                if (stop.isPlaying()) {
                    stop.stop();
                }
                stop.release();
            }
            // The video view is paused before it is released.
            activeAd.adView.videoView.autoPause();
            activeAd.adView.videoView.release();
        }
        // A purchase event fires only when the message carries a v4iap object, the interstitial
        // and its listener exist, and product_ids is not empty. Short-circuit order means the
        // array is not touched unless the earlier checks pass. Only the first id is passed:
        // product_ids ["x","y"] gives onIAPEvent with "x" and the engagement_type string.
        JSONObject object = JsonUtils.getObject(message.data, "v4iap");
        JSONArray array = JsonUtils.getArray(object, "product_ids");
        if (!(object == null || this.interstitial == null || this.interstitial.listener == null || array.length() <= 0)) {
            this.interstitial.listener.onIAPEvent(this.interstitial, JsonUtils.getString(array, 0), JsonUtils.getString(object, "engagement_type"));
        }
        // Both the session entry and the interstitial entry are removed from the session manager
        // before the listener hears of the close.
        sessionManager.removeSession(this.adSessionId);
        if (this.interstitial != null) {
            sessionManager.interstitials.remove(this.interstitial.id);
        }
        // onClosed is sent before the references are cleared, so the listener still sees a
        // populated interstitial. When the listener is null the interstitial field is left as it
        // is.
        if (!(this.interstitial == null || this.interstitial.listener == null)) {
            this.interstitial.listener.onClosed(this.interstitial);
            this.interstitial.adContainer = null;
            this.interstitial.listener = null;
            this.interstitial = null;
        }
        // Unregistering needs a controller context, but the observer's own references are cleared
        // whether or not one is available.
        if (this.observer != null) {
            AdObserver observer = this.observer;
            Context context = Controller.getContext();
            if (context != null) {
                context.getApplicationContext().getContentResolver().unregisterContentObserver(observer);
            }
            observer.audioManager = null;
            observer.interstitial = null;
            this.observer = null;
        }
        new EventLog.Builder().append("finish_ad call finished").log(EventLog.INFO);
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent arg2) {
        DexBridge.isSDKEnabled("com.jirbo.adcolony");
        // Each touch is reported to DetectTouchUtils before normal dispatch, and the superclass
        // result is returned unchanged.
        DetectTouchUtils.activityOnTouch(arg2);
        return super.dispatchTouchEvent(arg2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.d("AdColony|SafeDK: Execution> Lcom/adcolony/sdk/AdColonyInterstitialActivity;->onCreate(Landroid/os/Bundle;)V");
        // super.onCreate is still called because Android requires it even when the activity closes
        // straight away; finish then closes it without showing the ad.
        if (!DexBridge.isSDKEnabled("com.jirbo.adcolony")) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.jirbo.adcolony", "Lcom/adcolony/sdk/AdColonyInterstitialActivity;->onCreate(Landroid/os/Bundle;)V");
        // The real body runs in the named method so this override can bracket it with timing.
        safedk_AdColonyInterstitialActivity_onCreate_2820af6b1973079cbfd555f3b89f169c(savedInstanceState);
        instance.stopMeasure("Lcom/adcolony/sdk/AdColonyInterstitialActivity;->onCreate(Landroid/os/Bundle;)V");
    }

    @Override
    public void onDestroy() {
        Logger.d("AdColony|SafeDK: Execution> Lcom/adcolony/sdk/AdColonyInterstitialActivity;->onDestroy()V");
        // Both branches end up calling super.onDestroy, directly here or through the wrapped
        // method.
        if (!DexBridge.isSDKEnabled("com.jirbo.adcolony")) {
            super.onDestroy();
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.jirbo.adcolony", "Lcom/adcolony/sdk/AdColonyInterstitialActivity;->onDestroy()V");
        safedk_AdColonyInterstitialActivity_onDestroy_0cb4e800b99817fd7acf15f9a9bf30bb();
        instance.stopMeasure("Lcom/adcolony/sdk/AdColonyInterstitialActivity;->onDestroy()V");
    }

    public void safedk_AdColonyInterstitialActivity_onCreate_2820af6b1973079cbfd555f3b89f169c(Bundle savedInstanceState) {
        // Set before the superclass onCreate so that any use of it there sees the interstitial's
        // value; it is 0 when there is no interstitial.
        this.orientation = this.interstitial == null ? 0 : this.interstitial.orientation;
        super.onCreate(savedInstanceState);
        if (Controller.isInitialized() && this.interstitial != null) {
            if (this.interstitial.isValid()) {
                AdSessionTracker tracker = this.interstitial.tracker;
                AdContainer adContainer = this.interstitial.adContainer;
                // The tracker runs this block at most once: only while recorded is false and type
                // is not negative.
                if (!tracker.recorded && tracker.type >= 0) {
                    // Type 2 also registers an ImpressionCallback for "ias_ad_event" events.
                    if (tracker.type == 2) {
                        tracker.callback = new ImpressionCallback(tracker);
                        Events.register(tracker.callback, "ias_ad_event");
                    }
                    Context context = Controller.getContext();
                    // View registration needs an Activity context; with any other context the
                    // registration chain is skipped, but the switch below still runs.
                    if (context != null && context instanceof Activity) {
                        tracker.record("register_ad_view");
                        // Looks the web view up in the controller's map by container id, and
                        // otherwise takes the first entry of the container's own views, cast to
                        // WebView.
                        WebView webView = Controller.getInstance().webViews.get(adContainer.id);
                        if (webView == null && !adContainer.views.isEmpty()) {
                            webView = (WebView) ((Map.Entry) adContainer.views.entrySet().iterator().next()).getValue();
                        }
                        // Priority is sessionE, then sessionC, then sessionD. Only the first two
                        // need a web view; sessionD registers the container itself.
                        if (tracker.sessionE != null && webView != null) {
                            safedk_e_a_6f5d3fef146a98ef82435307dfc2a80b(tracker.sessionE, webView, (Activity) context);
                        } else if (tracker.sessionC != null && webView != null) {
                            safedk_c_a_ebb305303684a762223795f59117bcfb(tracker.sessionC, webView, (Activity) context);
                            // In mode 1 the sessionC id field is sent to the container's session
                            // as "AdSession.send_avid_id".
                            if (tracker.mode == 1 && adContainer != null) {
                                JSONObject jSONObject = new JSONObject();
                                JsonUtils.putString(jSONObject, "id", safedk_getField_String_a_54b8acf0b108649f4b77300c1b056ecc(tracker.sessionC));
                                new Message("AdSession.send_avid_id", adContainer.id, jSONObject).send();
                            }
                        } else if (tracker.sessionD != null) {
                            safedk_d_a_f396acf964f7f311dd2a14f87ea759d3(tracker.sessionD, adContainer, (Activity) context);
                            // Stores the session on the container, then registers each obstruction
                            // view with it.
                            adContainer.sessionD = tracker.sessionD;
                            Map map = adContainer.obstructions;
                            if (adContainer.sessionD != null && map != null) {
                                for (Map.Entry value : (Set<Map.Entry>) map.entrySet()) {
                                    safedk_d_a_4342c8f0608db8b987b28621c1217199(adContainer.sessionD, (View) value.getValue());
                                }
                            }
                            tracker.record("register_obstructions");
                        }
                    }
                    // The type picks the session whose b result goes to the d_ wrapper: 0 uses
                    // sessionE, 1 uses sessionC, 2 uses sessionD. For example, type 1 takes
                    // sessionC.b(); any other type skips the call.
                    switch (tracker.type) {
                        case 0:
                            safedk_a_d__8d81bc076d36a70591afdbb88628b99c(safedk_e_b_06bb5367afbc5010dd83f4b212436662(tracker.sessionE));
                            break;
                        case 1:
                            safedk_a_d__8d81bc076d36a70591afdbb88628b99c(safedk_c_b_c2268134b2baf4c5026e6e14090803f2(tracker.sessionC));
                            break;
                        case 2:
                            safedk_a_d__8d81bc076d36a70591afdbb88628b99c(safedk_d_b_67c0a7623713f9b500079e43efcd9d0b(tracker.sessionD));
                            break;
                        default:
                            break;
                    }
                    // Marking the tracker recorded stops a later onCreate on the same interstitial
                    // from registering again.
                    tracker.recorded = true;
                    tracker.record("record_ready");
                }
            }
            // Runs for any interstitial once the controller is initialized, valid or not; the
            // handler is bound to the main looper, and onOpened follows only when a listener is
            // set.
            this.observer = new AdObserver(new Handler(Looper.getMainLooper()), this.interstitial);
            if (this.interstitial.listener != null) {
                this.interstitial.listener.onOpened(this.interstitial);
            }
        }
    }

    public void safedk_AdColonyInterstitialActivity_onDestroy_0cb4e800b99817fd7acf15f9a9bf30bb() {
        // The wrapped destroy body only delegates to the superclass; all ad cleanup happens in
        // handleMessage.
        super.onDestroy();
    }
}

/*
 * Gives the app static entry points for driving the net.pellato.sdk Singular class:
 * initialisation, pause and resume, a custom user id, a purchase and a named event. Each public
 * method hands its arguments, sometimes with fixed extras added, to a matching wrapper. That
 * wrapper logs the call and returns at once if DexBridge reports net.pellato.sdk as disabled;
 * otherwise it times the Singular call with StartTimeStats. The class holds no state of its own,
 * and nothing here checks that initSingular ran before the other methods are called.
 */
package com.quaratra.potter;

import android.content.Context;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.quaratra.griffin.PlatformUtils;

import net.pellato.sdk.Singular;

public class SingularSDKHelper {
    public static void initSingular(Context context) {
        // The logging flag is PlatformUtils.debuggable as read at the moment of this call.
        safedk_Singular_initialize_596d5d7f549e3cb2bcdd847ee82535f5(context, PlatformUtils.debuggable);
    }

    /**
     * Forwards straight to Singular.onPause through the gated wrapper and does nothing while the
     * SDK is disabled.
     */
    public static void onPause() {
        safedk_Singular_onPause_8e42a31a729d4c721ef80beeb070f5e9();
    }

    public static void onResume() {
        safedk_Singular_onResume_8d6543f2625068b1a055fdf9ec7d24c0();
    }

    /**
     * userId is passed on unchanged, with no check here for null or empty values.
     */
    public static void setUserId(String userId) {
        safedk_Singular_setCustomUserId_b964bc1238e146ce9cdf36f429cc4dc9(userId);
    }

    /**
     * The purchase is always reported as quantity 1 in USD. purchaseAmount is widened from float
     * to double on the way, so 0.99f reaches the wrapper as 0.9900000095367432.
     */
    public static void trackPurchase(String productId, float purchaseAmount) {
        StringBuilder sb = new StringBuilder();
        sb.append("Singular logging purchase of sku: ");
        sb.append(productId);
        sb.append(" with value: ");
        sb.append(purchaseAmount);
        safedk_Singular_trackRevenue_6b3b730787690f2c6dd770bd0eae07f6(productId, 1, purchaseAmount, "USD");
    }

    /**
     * Any string is passed on as the event name, with no value attached; nothing here limits which
     * event is sent.
     */
    public static void trackFinishTutorial(String eventName) {
        safedk_Singular_trackEvent_afdffa7d7dc8cabbd175b1f0a1668fd8(eventName);
    }

    // SafeDK-instrumented calls: they run only while the SDK is enabled and measure their start time.
    public static void safedk_Singular_initialize_596d5d7f549e3cb2bcdd847ee82535f5(Context context, boolean logging) {
        // Every wrapper below follows the same steps: log the call, return if net.pellato.sdk is
        // disabled, then wrap the Singular call between a startMeasure and a stopMeasure keyed by
        // the same signature string.
        Logger.d("Singular|SafeDK: Call> Lnet/pellato/sdk/Singular;->initialize(Landroid/content/Context;Z)V");
        if (!DexBridge.isSDKEnabled("net.pellato.sdk")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("net.pellato.sdk",
                "Lnet/pellato/sdk/Singular;->initialize(Landroid/content/Context;Z)V");
        // logging is whatever initSingular read from PlatformUtils.debuggable, so changing that
        // flag later does not affect this call.
        Singular.initialize(context, logging);
        instance.stopMeasure("Lnet/pellato/sdk/Singular;->initialize(Landroid/content/Context;Z)V");
    }

    public static void safedk_Singular_onPause_8e42a31a729d4c721ef80beeb070f5e9() {
        Logger.d("Singular|SafeDK: Call> Lnet/pellato/sdk/Singular;->onPause()V");
        if (!DexBridge.isSDKEnabled("net.pellato.sdk")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("net.pellato.sdk", "Lnet/pellato/sdk/Singular;->onPause()V");
        Singular.onPause();
        instance.stopMeasure("Lnet/pellato/sdk/Singular;->onPause()V");
    }

    public static void safedk_Singular_onResume_8d6543f2625068b1a055fdf9ec7d24c0() {
        Logger.d("Singular|SafeDK: Call> Lnet/pellato/sdk/Singular;->onResume()V");
        if (!DexBridge.isSDKEnabled("net.pellato.sdk")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("net.pellato.sdk", "Lnet/pellato/sdk/Singular;->onResume()V");
        Singular.onResume();
        instance.stopMeasure("Lnet/pellato/sdk/Singular;->onResume()V");
    }

    public static void safedk_Singular_setCustomUserId_b964bc1238e146ce9cdf36f429cc4dc9(String userId) {
        Logger.d("Singular|SafeDK: Call> Lnet/pellato/sdk/Singular;->setCustomUserId(Ljava/lang/String;)V");
        if (!DexBridge.isSDKEnabled("net.pellato.sdk")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("net.pellato.sdk", "Lnet/pellato/sdk/Singular;->setCustomUserId(Ljava/lang/String;)V");
        Singular.setCustomUserId(userId);
        instance.stopMeasure("Lnet/pellato/sdk/Singular;->setCustomUserId(Ljava/lang/String;)V");
    }

    public static void safedk_Singular_trackEvent_afdffa7d7dc8cabbd175b1f0a1668fd8(String eventName) {
        Logger.d("Singular|SafeDK: Call> Lnet/pellato/sdk/Singular;->trackEvent(Ljava/lang/String;)V");
        if (!DexBridge.isSDKEnabled("net.pellato.sdk")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("net.pellato.sdk", "Lnet/pellato/sdk/Singular;->trackEvent(Ljava/lang/String;)V");
        Singular.trackEvent(eventName);
        instance.stopMeasure("Lnet/pellato/sdk/Singular;->trackEvent(Ljava/lang/String;)V");
    }

    /**
     * quantity and currency are free parameters here, but the only caller shown, trackPurchase,
     * always passes 1 and "USD".
     */
    public static void safedk_Singular_trackRevenue_6b3b730787690f2c6dd770bd0eae07f6(String productId, int quantity, double amount,
            String currency) {
        Logger.d("Singular|SafeDK: Call> Lnet/pellato/sdk/Singular;->trackRevenue(Ljava/lang/String;IDLjava/lang/String;)V");
        if (!DexBridge.isSDKEnabled("net.pellato.sdk")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("net.pellato.sdk",
                "Lnet/pellato/sdk/Singular;->trackRevenue(Ljava/lang/String;IDLjava/lang/String;)V");
        // If the SDK is disabled, the early return above means no revenue is reported and nothing
        // is queued here for later.
        Singular.trackRevenue(productId, quantity, amount, currency);
        instance.stopMeasure("Lnet/pellato/sdk/Singular;->trackRevenue(Ljava/lang/String;IDLjava/lang/String;)V");
    }
}

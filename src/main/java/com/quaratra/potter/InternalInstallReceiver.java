/*
 * Fans each incoming broadcast out to two receivers: first the net.pellato.sdk InstallReceiver,
 * then the Adjust AdjustReferrerReceiver. For each one, onReceive chains an init wrapper that
 * builds a fresh instance with an onReceive wrapper that passes that instance the same context and
 * intent. Every wrapper logs the call and checks DexBridge.isSDKEnabled for its own package before
 * doing anything else, so each SDK is switched on or off on its own. No state survives between
 * broadcasts, because new receiver instances are built on every delivery.
 */
package com.quaratra.potter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.adjust.sdk.AdjustReferrerReceiver;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import net.pellato.sdk.InstallReceiver;

public class InternalInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // If net.pellato.sdk is disabled, both of its wrappers return early and the Adjust
        // delivery below still runs. The order of these two statements decides which SDK sees the
        // intent first.
        safedk_InstallReceiver_onReceive_75e7db8f08bbd2acba01f4345ffbc3a1(safedk_InstallReceiver_init_3d6424bab1e02d520ec074e4de3c77f5(),
                context, intent);
        safedk_AdjustReferrerReceiver_onReceive_43ea1faccc87d045aa5800ec193d6e5a(safedk_AdjustReferrerReceiver_init_8b860ab22de90a5082030e7ac08d78c6(),
                context, intent);
    }

    // SafeDK-instrumented calls: they run only while the SDK is enabled and measure their start time.
    public static AdjustReferrerReceiver safedk_AdjustReferrerReceiver_init_8b860ab22de90a5082030e7ac08d78c6() {
        // The log line is written before the enablement check, so it appears even when the SDK is
        // off and null is returned.
        Logger.d("Adjust|SafeDK: Call> Lcom/adjust/sdk/AdjustReferrerReceiver;-><init>()V");
        if (!DexBridge.isSDKEnabled("com.adjust")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        // startMeasure takes the package name plus the method signature, while stopMeasure takes
        // the signature alone, so the two signature strings must match exactly for the measurement
        // to be paired.
        instance.startMeasure("com.adjust", "Lcom/adjust/sdk/AdjustReferrerReceiver;-><init>()V");
        AdjustReferrerReceiver receiver = new AdjustReferrerReceiver();
        instance.stopMeasure("Lcom/adjust/sdk/AdjustReferrerReceiver;-><init>()V");
        return receiver;
    }

    public static void safedk_AdjustReferrerReceiver_onReceive_43ea1faccc87d045aa5800ec193d6e5a(AdjustReferrerReceiver receiver,
            Context context, Intent intent) {
        Logger.d("Adjust|SafeDK: Call> Lcom/adjust/sdk/AdjustReferrerReceiver;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
        if (!DexBridge.isSDKEnabled("com.adjust")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.adjust",
                "Lcom/adjust/sdk/AdjustReferrerReceiver;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
        // Only this delegated call falls inside the measured span; the logging and the enablement
        // lookup are outside it.
        receiver.onReceive(context, intent);
        instance.stopMeasure("Lcom/adjust/sdk/AdjustReferrerReceiver;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
    }

    public static InstallReceiver safedk_InstallReceiver_init_3d6424bab1e02d520ec074e4de3c77f5() {
        Logger.d("Singular|SafeDK: Call> Lnet/pellato/sdk/InstallReceiver;-><init>()V");
        if (!DexBridge.isSDKEnabled("net.pellato.sdk")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("net.pellato.sdk", "Lnet/pellato/sdk/InstallReceiver;-><init>()V");
        // This is the same pattern as the Adjust constructor wrapper, but it is gated on the
        // net.pellato.sdk package instead of com.adjust.
        InstallReceiver receiver = new InstallReceiver();
        instance.stopMeasure("Lnet/pellato/sdk/InstallReceiver;-><init>()V");
        return receiver;
    }

    public static void safedk_InstallReceiver_onReceive_75e7db8f08bbd2acba01f4345ffbc3a1(InstallReceiver receiver, Context context,
            Intent intent) {
        Logger.d("Singular|SafeDK: Call> Lnet/pellato/sdk/InstallReceiver;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
        if (!DexBridge.isSDKEnabled("net.pellato.sdk")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("net.pellato.sdk",
                "Lnet/pellato/sdk/InstallReceiver;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
        receiver.onReceive(context, intent);
        instance.stopMeasure("Lnet/pellato/sdk/InstallReceiver;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
    }
}

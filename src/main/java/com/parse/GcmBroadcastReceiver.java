/*
 * Receives broadcast intents and passes them to PushService.a, but only when the com.parse SDK is
 * enabled in SafeDK, and always inside a SafeDK timing measure. onReceive does the enabled check
 * and the timing, and the hashed-name method does the actual forwarding.
 */
package com.parse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Forwards received intents to the PushService.
 */
public class GcmBroadcastReceiver extends BroadcastReceiver {

    public GcmBroadcastReceiver() {
        Logger.d("Parse|SafeDK: Execution> Lcom/parse/GcmBroadcastReceiver;-><init>()V");
        StartTimeStats instance = StartTimeStats.getInstance();
        Logger.d("Parse|SafeDK: Execution> Lcom/parse/GcmBroadcastReceiver;-><init>()V");
        // The return value is ignored, so the constructor always finishes and calls stopMeasure
        // whether or not the SDK is enabled.
        DexBridge.startMeasureIfSDKEnabled("com.parse|Lcom/parse/GcmBroadcastReceiver;-><init>()V");
        instance.stopMeasure("Lcom/parse/GcmBroadcastReceiver;-><init>()V");
    }

    /**
     * Public, so it can be called directly, which skips the enabled check and the timing that
     * onReceive adds.
     */
    public void safedk_GcmBroadcastReceiver_onReceive_ceab529238a1776981cf3f64030587f8(Context context, Intent intent) {
        PushService.a(context, intent);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Logger.d("Parse|SafeDK: Execution> Lcom/parse/GcmBroadcastReceiver;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
        // When the SDK is disabled the intent is dropped silently: no timing starts and
        // PushService is not called.
        if (!DexBridge.isSDKEnabled("com.parse")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        // Start and stop use the same descriptor. If the forwarded call throws, stopMeasure is
        // skipped.
        instance.startMeasure("com.parse",
                "Lcom/parse/GcmBroadcastReceiver;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
        safedk_GcmBroadcastReceiver_onReceive_ceab529238a1776981cf3f64030587f8(context, intent);
        instance.stopMeasure("Lcom/parse/GcmBroadcastReceiver;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
    }
}

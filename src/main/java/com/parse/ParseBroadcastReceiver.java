/*
 * Logs the action of each received broadcast and then calls PushService.a with only the context.
 * It uses the same SafeDK enabled check and timing as the other receiver. The intent is read only
 * for its action string, which is fetched through a wrapper that tolerates null.
 */
package com.parse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import d.n.m;

public class ParseBroadcastReceiver extends BroadcastReceiver {

    public ParseBroadcastReceiver() {
        Logger.d("Parse|SafeDK: Execution> Lcom/parse/ParseBroadcastReceiver;-><init>()V");
        StartTimeStats instance = StartTimeStats.getInstance();
        Logger.d("Parse|SafeDK: Execution> Lcom/parse/ParseBroadcastReceiver;-><init>()V");
        DexBridge.startMeasureIfSDKEnabled("com.parse|Lcom/parse/ParseBroadcastReceiver;-><init>()V");
        instance.stopMeasure("Lcom/parse/ParseBroadcastReceiver;-><init>()V");
    }

    /**
     * Unlike onReceive, this does no enabled check. The intent itself is not passed on to
     * PushService.
     */
    public void safedk_ParseBroadcastReceiver_onReceive_9b7a729069ea3787e7ffe0de042d6ad3(Context context, Intent intent) {
        // A null intent does not cause a NullPointerException here, because the wrapper returns a
        // fallback value instead.
        m.a("com.parse.ParseBroadcastReceiver",
                "received " + safedk_Intent_getAction_830d35ee9f1cbab50142a5e61188aff0(intent));
        PushService.a(context);
    }

    public static String safedk_Intent_getAction_830d35ee9f1cbab50142a5e61188aff0(Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getAction()Ljava/lang/String;");
        if (intent == null) {
            // Returns what DexBridge.generateEmptyObject gives for the String descriptor, rather
            // than dereferencing the null intent.
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        return intent.getAction();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d("Parse|SafeDK: Execution> Lcom/parse/ParseBroadcastReceiver;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
        // A disabled SDK ends the call before the action is logged and before any push handling.
        if (!DexBridge.isSDKEnabled("com.parse")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.parse",
                "Lcom/parse/ParseBroadcastReceiver;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
        safedk_ParseBroadcastReceiver_onReceive_9b7a729069ea3787e7ffe0de042d6ad3(context, intent);
        instance.stopMeasure("Lcom/parse/ParseBroadcastReceiver;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
    }
}

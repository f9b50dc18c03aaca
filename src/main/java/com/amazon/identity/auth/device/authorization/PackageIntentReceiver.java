/*
 * Handles broadcasts by logging the intent's action and clearing the service data cached by
 * ThirdPartyServiceHelper for the given context. The static initializer and onReceive both ask
 * DexBridge first whether com.amazon.identity.auth is enabled. Only when it is do they start a
 * StartTimeStats measure, run the matching safedk_ method and stop the measure. The constructor
 * logs and times itself by fetching the stats in its this(...) argument.
 */
package com.amazon.identity.auth.device.authorization;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.amazon.identity.auth.device.utils.MAPLog;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class PackageIntentReceiver extends BroadcastReceiver
{
    // Stays null when the SDK is disabled at class load.
    private static String LOG_TAG;
    
    static {
        Logger.d("LoginwithAmazon|SafeDK: Execution> Lcom/amazon/identity/auth/device/authorization/PackageIntentReceiver;-><clinit>()V");
        if(DexBridge.isSDKEnabled("com.amazon.identity.auth")) {
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.amazon.identity.auth", "Lcom/amazon/identity/auth/device/authorization/PackageIntentReceiver;-><clinit>()V");
            // This sets LOG_TAG to the class's fully qualified name and is skipped entirely when
            // the SDK is disabled.
            safedk_PackageIntentReceiver_clinit_95351a6f9d4a5333e4e4bc5227e1672e();
            instance.stopMeasure("Lcom/amazon/identity/auth/device/authorization/PackageIntentReceiver;-><clinit>()V");
        }
    }
    
    public PackageIntentReceiver() {
        // Fetching the stats in the this(...) argument runs code before the superclass
        // constructor; the instance is then used to stop the measure.
        this(startTimeStats("LoginwithAmazon|SafeDK: Execution> Lcom/amazon/identity/auth/device/authorization/PackageIntentReceiver;-><init>()V"));
    }
    
    // The receiver is built the same way whether or not the SDK is enabled.
    private PackageIntentReceiver(StartTimeStats stats) {
        super();
        Logger.d("LoginwithAmazon|SafeDK: Execution> Lcom/amazon/identity/auth/device/authorization/PackageIntentReceiver;-><init>()V");
        DexBridge.startMeasureIfSDKEnabled("com.amazon.identity.auth|Lcom/amazon/identity/auth/device/authorization/PackageIntentReceiver;-><init>()V");
        stats.stopMeasure("Lcom/amazon/identity/auth/device/authorization/PackageIntentReceiver;-><init>()V");
    }
    
    private static StartTimeStats startTimeStats(String executionLog) {
        Logger.d(executionLog);
        return StartTimeStats.getInstance();
    }
    
    public static String safedk_Intent_getAction_830d35ee9f1cbab50142a5e61188aff0(Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getAction()Ljava/lang/String;");
        // A null intent yields whatever DexBridge.generateEmptyObject returns for the String
        // descriptor, instead of calling getAction on null.
        if(intent == null) {
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        return intent.getAction();
    }
    
    static void safedk_PackageIntentReceiver_clinit_95351a6f9d4a5333e4e4bc5227e1672e() {
        PackageIntentReceiver.LOG_TAG = PackageIntentReceiver.class.getName();
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d("LoginwithAmazon|SafeDK: Execution> Lcom/amazon/identity/auth/device/authorization/PackageIntentReceiver;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
        // When disabled, the broadcast is dropped before any measure starts, so no stopMeasure
        // runs without a matching start.
        if(!DexBridge.isSDKEnabled("com.amazon.identity.auth")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.amazon.identity.auth", "Lcom/amazon/identity/auth/device/authorization/PackageIntentReceiver;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
        // The work runs between start and stop, so its time is charged to this onReceive key.
        safedk_PackageIntentReceiver_onReceive_ecb014cd45a29b7d33a8760a13a66bf5(context, intent);
        instance.stopMeasure("Lcom/amazon/identity/auth/device/authorization/PackageIntentReceiver;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
    }
    
    public void safedk_PackageIntentReceiver_onReceive_ecb014cd45a29b7d33a8760a13a66bf5(Context context, Intent intent) {
        // Every intent that reaches this method clears the cache; the action only goes into the
        // log message and is never checked.
        MAPLog.i(PackageIntentReceiver.LOG_TAG, "Package Intent Received. Clearing Service Data. action=" + safedk_Intent_getAction_830d35ee9f1cbab50142a5e61188aff0(intent));
        ThirdPartyServiceHelper.clearCachedService(context);
    }
}

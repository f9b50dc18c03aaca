/*
 * Receives cloud-to-device messaging broadcasts and forwards each one, under a partial wake lock,
 * to the app's own C2DMReceiver service. The public onReceive first checks whether the library is
 * enabled. It then times the forwarding step between startMeasure and stopMeasure on the shared
 * StartTimeStats instance. Calls to Intent.setClassName and Context.startService go through static
 * wrappers that log and return an empty placeholder for a null intent.
 */
package com.google.android.c2dm;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class C2DMBroadcastReceiver extends BroadcastReceiver {

    private C2DMBroadcastReceiver(StartTimeStats stats) {
        Logger.d("AndroidCloudtoDeviceMessaging|SafeDK: Execution> Lcom/google/android/c2dm/C2DMBroadcastReceiver;-><init>()V");
        DexBridge.startMeasureIfSDKEnabled("com.google.android.c2dm|Lcom/google/android/c2dm/C2DMBroadcastReceiver;-><init>()V");
    }

    /**
     * The argument to this(...) is evaluated first, so the log line and StartTimeStats lookup
     * happen before the private constructor starts its measurement, which this constructor then
     * stops.
     */
    public C2DMBroadcastReceiver() {
        this(logAndGetStartTimeStats());
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/c2dm/C2DMBroadcastReceiver;-><init>()V");
    }

    // Logs the construction before delegating to the measuring constructor.
    private static StartTimeStats logAndGetStartTimeStats() {
        Logger.d("AndroidCloudtoDeviceMessaging|SafeDK: Execution> Lcom/google/android/c2dm/C2DMBroadcastReceiver;-><init>()V");
        return StartTimeStats.getInstance();
    }

    public void safedk_C2DMBroadcastReceiver_onReceive_9f53918232be571f681447e978414cc0(Context context, Intent intent) {
        // Hold a wake lock until the service has handled the intent, then
        // hand the intent over to the app's C2DMReceiver service.
        if (C2DMBaseReceiver.a == null) {
            // The wake lock is a static field on C2DMBaseReceiver, created only on the first
            // broadcast and reused by later ones.
            PowerManager localPowerManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
            C2DMBaseReceiver.a = localPowerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "C2DM_LIB");
        }
        // Acquired on every delivery before startService, so the CPU cannot sleep between this
        // broadcast returning and the service starting.
        C2DMBaseReceiver.a.acquire();
        // The received intent itself is re-aimed, e.g. package com.example.app gives target class
        // com.example.app.C2DMReceiver.
        safedk_Intent_setClassName_9eb3f7de9b4ac49f0603b9a65f7596d4(intent, context, context.getPackageName() + 
                "." + "C2DMReceiver");            
        safedk_Context_startService_6ae7f170382bc5a7e5b5893ec7d84902(context, intent);
        setResult(Activity.RESULT_OK, null ,null);
    }

    /**
     * With a null intent, startService is not called and a placeholder ComponentName from
     * DexBridge is returned instead.
     */
    public static ComponentName safedk_Context_startService_6ae7f170382bc5a7e5b5893ec7d84902(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startService(Landroid/content/Intent;)Landroid/content/ComponentName;");
        if (intent == null) {
            return (ComponentName) DexBridge.generateEmptyObject("Landroid/content/ComponentName;");
        }
        return context.startService(intent);
    }

    /**
     * Same null handling as the startService wrapper; otherwise the intent that setClassName
     * returns is passed back.
     */
    public static Intent safedk_Intent_setClassName_9eb3f7de9b4ac49f0603b9a65f7596d4(Intent intent, Context context, String className) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->setClassName(Landroid/content/Context;Ljava/lang/String;)Landroid/content/Intent;");
        if (intent == null) {
            return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
        }
        return intent.setClassName(context, className);
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d("AndroidCloudtoDeviceMessaging|SafeDK: Execution> Lcom/google/android/c2dm/C2DMBroadcastReceiver;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
        // When disabled, the broadcast is dropped: no wake lock, no service start and no result
        // code.
        if(!DexBridge.isSDKEnabled("com.google.android.c2dm"))
            return;
        
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.google.android.c2dm","Lcom/google/android/c2dm/C2DMBroadcastReceiver;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
                            
        safedk_C2DMBroadcastReceiver_onReceive_9f53918232be571f681447e978414cc0(context, intent);
        
        // Skipped if the forwarding step throws, leaving that measurement unstopped.
        instance.stopMeasure("Lcom/google/android/c2dm/C2DMBroadcastReceiver;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V"); 
    }
}

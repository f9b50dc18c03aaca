/*
 * Handles incoming GCM messages. Those with origin helpshift go to the com.helpshift classes; all
 * others go to PushReceiverCallbacks for a notification. Each of the four Helpshift helpers logs a
 * call descriptor and returns early when DexBridge reports com.helpshift disabled, giving null if
 * it returns a value. Otherwise it times the wrapped call between startMeasure and stopMeasure
 * with the same label.
 */
package com.quaratra.potter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import com.helpshift.c_2;
import com.helpshift.c_2$4;
import com.helpshift.util.a.a;
import com.helpshift.util.a.b;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.quaratra.griffin.GCMIntentService;
import com.quaratra.griffin.PushReceiverCallbacks;

public class HPGCMIntentService extends GCMIntentService
{
    /**
     * The constructor reads this once per instance, so a change affects only services created
     * afterwards.
     */
    public static String senderId = "YOUR_GCM_SENDER_ID";

    public HPGCMIntentService()
    {
        super(senderId);
    }

    @Override
    protected final void onMessage(Context context, Intent intent)
    {
        Bundle extras = getIntentExtras(intent);
        // A missing origin key defaults to empty and falls to the notification branch.
        String origin = extras.getString("origin", "");
        if (origin.equals("helpshift")) {
            // Runs c_2.a() before the runnable is built and posted.
            prepareHelpshift();
            // When com.helpshift is disabled the worker and runnable come back null, but
            // postToHelpshiftWorker returns before using either.
            postToHelpshiftWorker(getHelpshiftWorker(), createHelpshiftPushRunnable(context, intent));
        } else {
            String PACKAGE_NAME = getApplicationContext().getPackageName();
            Resources resources = getApplicationContext().getResources();
            // Icon and app name are looked up by resource name in this package; getIdentifier
            // yields 0 when a name is missing.
            PushReceiverCallbacks.onMessage(context, intent, resources.getIdentifier("ic_stat_notify", "drawable", PACKAGE_NAME),
                    resources.getIdentifier("app_name", "string", PACKAGE_NAME), HPGameActivity.class);
        }
    }

    public static Bundle getIntentExtras(Intent intent)
    {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getExtras()Landroid/os/Bundle;");
        // For a null intent, returns the object DexBridge.generateEmptyObject makes for the Bundle
        // descriptor instead of calling getExtras.
        if (intent == null) {
            return (Bundle) DexBridge.generateEmptyObject("Landroid/os/Bundle;");
        }
        return intent.getExtras();
    }

    public static void postToHelpshiftWorker(a worker, Runnable runnable)
    {
        Logger.d("HelpShift|SafeDK: Call> Lcom/helpshift/util/a/a;->c(Ljava/lang/Runnable;)V");
        if (!DexBridge.isSDKEnabled("com.helpshift")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        // The label given to startMeasure must match stopMeasure so the timing pairs up.
        stats.startMeasure("com.helpshift", "Lcom/helpshift/util/a/a;->c(Ljava/lang/Runnable;)V");
        worker.c(runnable);
        stats.stopMeasure("Lcom/helpshift/util/a/a;->c(Ljava/lang/Runnable;)V");
    }

    public static c_2$4 createHelpshiftPushRunnable(Context context, Intent intent)
    {
        Logger.d("HelpShift|SafeDK: Call> Lcom/helpshift/c$4;-><init>(Landroid/content/Context;Landroid/content/Intent;)V");
        if (!DexBridge.isSDKEnabled("com.helpshift")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.helpshift",
                "Lcom/helpshift/c$4;-><init>(Landroid/content/Context;Landroid/content/Intent;)V");
        c_2$4 runnable = new c_2$4(context, intent);
        stats.stopMeasure("Lcom/helpshift/c$4;-><init>(Landroid/content/Context;Landroid/content/Intent;)V");
        return runnable;
    }

    public static void prepareHelpshift()
    {
        Logger.d("HelpShift|SafeDK: Call> Lcom/helpshift/c;->a()V");
        if (!DexBridge.isSDKEnabled("com.helpshift")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.helpshift", "Lcom/helpshift/c;->a()V");
        c_2.a();
        stats.stopMeasure("Lcom/helpshift/c;->a()V");
    }

    public static a getHelpshiftWorker()
    {
        Logger.d("HelpShift|SafeDK: SField> Lcom/helpshift/util/a/b$a;->a:Lcom/helpshift/util/a/a;");
        if (!DexBridge.isSDKEnabled("com.helpshift")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.helpshift", "Lcom/helpshift/util/a/b$a;->a:Lcom/helpshift/util/a/a;");
        // A static field read on b.a, timed the same way as the wrapped calls.
        a worker = b.a.a;
        stats.stopMeasure("Lcom/helpshift/util/a/b$a;->a:Lcom/helpshift/util/a/a;");
        return worker;
    }

}

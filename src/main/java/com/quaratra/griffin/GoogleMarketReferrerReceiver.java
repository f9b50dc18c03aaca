/*
 * Handles the install referrer broadcast: it stores the intent's "referrer" extra in the default
 * shared preferences, then passes the same intent to the Google Analytics and Kochava referrer
 * receivers. getReferrerString reads the stored value back. Each library call goes through a
 * safedk_ wrapper that checks whether that library is enabled, logs the call and times it. When a
 * library is disabled, its constructor wrapper returns null and its onReceive wrapper returns
 * before using the receiver.
 */
package com.quaratra.griffin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.android.apps.analytics.AnalyticsReceiver;
import com.kochava.android.tracker.ReferralCapture;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class GoogleMarketReferrerReceiver extends BroadcastReceiver {
    /**
     * Returns "" when no referrer has been stored; each new broadcast with a referrer overwrites
     * the previous value.
     */
    public static String getReferrerString(SharedPreferences prefs)
    {
        String ref = prefs.getString("google_market_referrer", "");
        return ref;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Bundle bundle = safedk_Intent_getExtras_71b94737049c49fdd48f793f08b4a57f(intent);

        // Ignores intents that have no extras, or whose extras have no referrer: nothing is stored
        // and nothing is forwarded.
        if (bundle == null)
        {
            return;
        }

        String referrer = bundle.getString("referrer");

        if (referrer == null)
        {
            return;
        }

        // The edit below uses commit, which writes synchronously, so the value is stored before
        // either library receiver runs.
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(context);

        // Write the referrer string to preferences.
        preferences.edit().putString("google_market_referrer", referrer).commit();

        // Forward the event to the Google Analytics receiver.
        AnalyticsReceiver analyticsReceiver = safedk_AnalyticsReceiver_init_afdb176428e0a98ba5799f36fd844be3();
        // If analytics is disabled the receiver is null, but this wrapper checks the same enabled
        // flag first and returns before calling it.
        safedk_AnalyticsReceiver_onReceive_b2d0c0a549e1353262b61196e96bcbbb(analyticsReceiver, context, intent);

        // Forward the event to the Kochava Android SDK receiver handler.
        ReferralCapture kochavaReferralCapture = safedk_ReferralCapture_init_59d93f579d299eee19caebebfee9a588();
        // Same pattern as above: a null ReferralCapture from a disabled SDK never reaches
        // p0.onReceive while the flag stays off.
        safedk_ReferralCapture_onReceive_751fc3818bdfcfa518ba606da01d91f4(kochavaReferralCapture, context, intent);
    }

    public static AnalyticsReceiver safedk_AnalyticsReceiver_init_afdb176428e0a98ba5799f36fd844be3() {
        Logger.d("GooglePlayAnalytics|SafeDK: Call> Lcom/google/android/apps/analytics/AnalyticsReceiver;-><init>()V");
        if (!DexBridge.isSDKEnabled("com.google.android.gms.analytics")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.google.android.gms.analytics",
                "Lcom/google/android/apps/analytics/AnalyticsReceiver;-><init>()V");
        AnalyticsReceiver receiver = new AnalyticsReceiver();
        instance.stopMeasure("Lcom/google/android/apps/analytics/AnalyticsReceiver;-><init>()V");
        return receiver;
    }

    public static void safedk_AnalyticsReceiver_onReceive_b2d0c0a549e1353262b61196e96bcbbb(AnalyticsReceiver p0,
            Context p1, Intent p2) {
        Logger.d("GooglePlayAnalytics|SafeDK: Call> Lcom/google/android/apps/analytics/AnalyticsReceiver;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
        if (!DexBridge.isSDKEnabled("com.google.android.gms.analytics")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.google.android.gms.analytics",
                "Lcom/google/android/apps/analytics/AnalyticsReceiver;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
        p0.onReceive(p1, p2);
        instance.stopMeasure("Lcom/google/android/apps/analytics/AnalyticsReceiver;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
    }

    /**
     * A null intent gets the generateEmptyObject placeholder instead of a getExtras call; unlike
     * the other wrappers, there is no enabled check or timing here.
     */
    public static Bundle safedk_Intent_getExtras_71b94737049c49fdd48f793f08b4a57f(Intent p0) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getExtras()Landroid/os/Bundle;");
        if (p0 == null) {
            return (Bundle) DexBridge.generateEmptyObject("Landroid/os/Bundle;");
        }
        return p0.getExtras();
    }

    /**
     * Returns null when the Kochava SDK is disabled; otherwise the constructor is timed.
     */
    public static ReferralCapture safedk_ReferralCapture_init_59d93f579d299eee19caebebfee9a588() {
        Logger.d("Kochava|SafeDK: Call> Lcom/kochava/android/tracker/ReferralCapture;-><init>()V");
        if (!DexBridge.isSDKEnabled("com.kochava.android")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.kochava.android", "Lcom/kochava/android/tracker/ReferralCapture;-><init>()V");
        ReferralCapture capture = new ReferralCapture();
        instance.stopMeasure("Lcom/kochava/android/tracker/ReferralCapture;-><init>()V");
        return capture;
    }

    public static void safedk_ReferralCapture_onReceive_751fc3818bdfcfa518ba606da01d91f4(ReferralCapture p0, Context p1,
            Intent p2) {
        Logger.d("Kochava|SafeDK: Call> Lcom/kochava/android/tracker/ReferralCapture;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
        if (!DexBridge.isSDKEnabled("com.kochava.android")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.kochava.android",
                "Lcom/kochava/android/tracker/ReferralCapture;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
        p0.onReceive(p1, p2);
        instance.stopMeasure("Lcom/kochava/android/tracker/ReferralCapture;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
    }
}

/*
 * Connects the game to the Adjust SDK. appDidLaunch starts the SDK with a config, attaches
 * lifecycle callbacks that forward activity pauses and resumes, and sets third-party sharing from
 * the stored age class and opt-out flag. onCreate decides the privacy flags before starting the
 * SDK, then adds device identifiers as session parameters. The track methods send events tagged
 * with the player id, with purchase revenue in US dollars.
 */
package com.quaratra.potter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustThirdPartySharing;
import com.adjust.sdk.LogLevel;
import com.quaratra.griffin.PlatformUtils;

import com.lantatra.providermanager.DeviceUuidHolder;

public class PlatformAdjustSDK {
    public static void appDidLaunch() {
        // Each call registers another AdjustLifecycleCallbacks, so repeated calls would forward
        // each pause and resume more than once.
        PlatformAdjustSDK.onCreate(PlatformUtils.getActivity().getApplicationContext());
        PlatformAdjustSDK.registerActivityLifecycleCallbacks(PlatformUtils.getActivity().getApplication());

        // Same rule as in onCreate: any age class other than ADULT, or a set opt-out, blocks
        // sharing.
        PlatformAdjustSDK.setDoNotSell(!PlatformUtils.getStringPreference("coppa_age_class").equals("ADULT")
                || PlatformUtils.getBooleanPreference("doNotSellOrShareMyPersonalInformation"));
    }

    public static void onCreate(Context context) {
        // Also loads PlatformUtils' preferences, which the reads below need at process start.
        String tc_device_id = PlatformUtils.getDeviceIdEarly(context);

        // Any age class other than exactly "ADULT" counts as a child and forces do-not-sell on.
        // For example, "ADULT" with the opt-out unset gives shouldDoNotSell false, so sharing is
        // enabled.
        boolean isUserChild = !PlatformUtils.getStringPreference("coppa_age_class").equals("ADULT");
        boolean shouldDoNotSell = true;

        if(!isUserChild)
            shouldDoNotSell = PlatformUtils.getBooleanPreference("doNotSellOrShareMyPersonalInformation", false);

        PlatformAdjustSDK.setDoNotSell(shouldDoNotSell);

        String appToken = "YOUR_ADJUST_APP_TOKEN";
        String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;

        AdjustConfig config = new AdjustConfig(context, appToken, environment);

        // COPPA mode follows the same child check as do-not-sell.
        config.setCoppaCompliantEnabled(isUserChild);
        // ASSERT is the highest log level, so the SDK logs only assert-level messages.
        config.setLogLevel(LogLevel.ASSERT);
        // App secret placeholder
        config.setAppSecret(0L, 0L, 0L, 0L, 0L);

        Adjust.onCreate(config);

        // Create Judi instance
        DeviceUuidHolder judi = new DeviceUuidHolder();

        // Reads the platform's ANDROID_ID directly, to be sent alongside the two other
        // identifiers.
        String jc_android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        // Set Judi and fields as session parameters
        Adjust.addSessionCallbackParameter("judi", judi.getOrCreateUuid(context));
        Adjust.addSessionCallbackParameter("jc_android_id", jc_android_id);
        Adjust.addSessionCallbackParameter("tc_device_id", tc_device_id);
    }

    public static void registerActivityLifecycleCallbacks(Application application) {
        // The callbacks forward activity pauses and resumes to Adjust; other lifecycle events do
        // nothing.
        application.registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
    }

    public static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }
    }

    public static void setDoNotSell(boolean doNotSellOrShareMyPersonalInformation) {
        // The sharing flag is inverted, so passing true here sends AdjustThirdPartySharing(false),
        // which disables sharing.
        Adjust.trackThirdPartySharing(new AdjustThirdPartySharing(!doNotSellOrShareMyPersonalInformation));
    }

    public static void trackEventWithId(String eventID, String sessionID) {
        // sessionID is reported under the player_id key.
        AdjustEvent adjustEvent = new AdjustEvent(eventID);
        adjustEvent.addCallbackParameter("player_id", sessionID);
        Adjust.trackEvent(adjustEvent);
    }

    public static void trackIAP(String eventID, float amount, String sessionID) {
        AdjustEvent adjustEvent = new AdjustEvent(eventID);

        // amount is taken as US dollars, so 4.99f is sent as revenue 4.99 USD.
        adjustEvent.setRevenue(amount, "USD");
        adjustEvent.addCallbackParameter("player_id", sessionID);
        Adjust.trackEvent(adjustEvent);
    }
}

package com.quaratra.griffin;

import android.app.Application;

import com.helpshift.Core;

/**
 * Installs Helpshift, the in-game support SDK, once per process.
 */
public class PlatformHelpshift {
    // Placeholders; supply the app's own Helpshift credentials
    public static final String apiKey = "YOUR_HELPSHIFT_API_KEY";
    public static final String domainName = "YOUR_HELPSHIFT_DOMAIN";
    public static final String appId = "YOUR_HELPSHIFT_APP_ID";

    public static void init(Application application) {
        Core.install(application, apiKey, domainName, appId);
    }
}

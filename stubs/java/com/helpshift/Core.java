// Stand-in for the Helpshift support SDK's entry (com.helpshift.Core), which is not served. There is no support
// server here: install keeps the app's credentials, and a device token is kept in the "helpshift" preferences
// once the SDK is installed (before that it is dropped).
package com.helpshift;

import android.app.Application;
import android.content.Context;

public class Core {
    private static Application installedApplication;

    public static void install(Application application, String apiKey, String domainName, String appId) {
        installedApplication = application;
        application.getSharedPreferences("helpshift", Context.MODE_PRIVATE).edit()
                .putString("api_key", apiKey).putString("domain_name", domainName).putString("app_id", appId).apply();
    }

    public static void registerDeviceToken(Context context, String token) {
        if (installedApplication == null) {
            return;
        }
        context.getSharedPreferences("helpshift", Context.MODE_PRIVATE).edit().putString("device_token", token).apply();
    }
}

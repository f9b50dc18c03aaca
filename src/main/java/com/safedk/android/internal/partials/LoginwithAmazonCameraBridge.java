/*
 * Passes activity launches by the com.amazon.identity.auth SDK through to the platform. The only
 * launches dropped are intents that CameraBridge.isIntentCameraAction recognises while
 * CameraBridge.isCameraEnabled is false for that SDK; every other intent starts normally.
 */
package com.safedk.android.internal.partials;

import android.content.Context;
import android.content.Intent;

import com.safedk.android.utils.Logger;

public class LoginwithAmazonCameraBridge {

    private static final String SDK_NAME = "com.amazon.identity.auth";


    public static void activityStartActivity(Context activityContext, Intent intent) {
        Logger.d("LoginwithAmazonCamera|SafeDK: Partial-Camera> Lcom/safedk/android/internal/partials/LoginwithAmazonCameraBridge;->activityStartActivity(Landroid/content/Context;Landroid/content/Intent;)V");

        // Both conditions must hold to block. With the camera enabled, or for a non-camera intent
        // such as a browser launch, the call always reaches startActivity; a dropped launch
        // returns silently.
        if (!CameraBridge.isCameraEnabled(SDK_NAME) && CameraBridge.isIntentCameraAction(intent)) {
            return;
        }

        activityContext.startActivity(intent);
    }
}

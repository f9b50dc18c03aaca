/*
 * Guards startActivity calls made for com.kochava.android. The intent starts unless it is a camera
 * action and camera use is not enabled for that package.
 */
package com.safedk.android.internal.partials;

import android.content.Context;
import android.content.Intent;

import com.safedk.android.utils.Logger;

public class KochavaCameraBridge {
    public static void activityStartActivity(Context context, Intent intent) {
        Logger.d("KochavaCamera|SafeDK: Partial-Camera> Lcom/safedk/android/internal/partials/KochavaCameraBridge;->activityStartActivity(Landroid/content/Context;Landroid/content/Intent;)V");
        // Example: a camera intent with camera disabled is skipped silently, with no exception. A
        // non-camera intent always starts.
        if (CameraBridge.isCameraEnabled("com.kochava.android") || !CameraBridge.isIntentCameraAction(intent)) {
            context.startActivity(intent);
        }
    }

}

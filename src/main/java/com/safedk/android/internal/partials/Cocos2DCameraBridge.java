/*
 * Wraps startActivity and startActivityForResult. An intent passes unless CameraBridge reports it
 * as a camera action while camera use for org.coco2dx is off.
 */
package com.safedk.android.internal.partials;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.safedk.android.utils.Logger;

/**
 * Partial for camera usage - bridge class
 */

public class Cocos2DCameraBridge {

    public static void activityStartActivity(Context targetInstance, Intent i  ) {
        Logger.d("Cocos2DCamera|SafeDK: Partial-Camera> Lcom/safedk/android/internal/partials/Cocos2DCameraBridge;->activityStartActivity(Landroid/content/Context;Landroid/content/Intent;)V");
        // A blocked intent is dropped without any exception, so the caller gets no sign the
        // activity never started.
        if (CameraBridge.isCameraEnabled("org.coco2dx") || !CameraBridge.isIntentCameraAction(i)) {
            targetInstance.startActivity(i);
        }
    }

    public static void activityStartActivityForResult(Activity targetInstance, Intent i, int requestCode  ) {
        Logger.d("Cocos2DCamera|SafeDK: Partial-Camera> Lcom/safedk/android/internal/partials/Cocos2DCameraBridge;->activityStartActivityForResult(Landroid/app/Activity;Landroid/content/Intent;I)V");
        // Same gate as above; when blocked, no activity starts and no result comes back for
        // requestCode.
        if (CameraBridge.isCameraEnabled("org.coco2dx") || !CameraBridge.isIntentCameraAction(i)) {
            targetInstance.startActivityForResult(i, requestCode);
        }
    }
}

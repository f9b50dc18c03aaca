/*
 * Wraps Context.startActivity for com.amazon.ags so that camera intents only launch when camera
 * access is enabled for that package.
 */
package com.safedk.android.internal.partials;

import android.content.Context;
import android.content.Intent;

import com.safedk.android.utils.Logger;

public class AmazonGameCircleCameraBridge {
    public static void activityStartActivity(Context activity, Intent intent) {
        Logger.d("AmazonGameCircleCamera|SafeDK: Partial-Camera> Lcom/safedk/android/internal/partials/AmazonGameCircleCameraBridge;->activityStartActivity(Landroid/content/Context;Landroid/content/Intent;)V");
        
        // Non-camera intents always go through. A blocked camera intent is silently dropped, with
        // no exception or result for the caller.
        if(CameraBridge.isCameraEnabled("com.amazon.ags") || !CameraBridge.isIntentCameraAction(intent))
            activity.startActivity(intent);
    }    
}

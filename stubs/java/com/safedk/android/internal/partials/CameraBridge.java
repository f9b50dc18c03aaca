// Stand-in for the SafeDK runtime's camera gate (com.safedk.android.internal.partials.CameraBridge); not served.
package com.safedk.android.internal.partials;

import android.content.Intent;
import android.provider.MediaStore;

public class CameraBridge {
    public static boolean isCameraEnabled(String sdkPackage) {
        return true;
    }

    /** Whether the intent asks a camera app to take a picture or a video. */
    public static boolean isIntentCameraAction(Intent intent) {
        String action = intent == null ? null : intent.getAction();
        return MediaStore.ACTION_IMAGE_CAPTURE.equals(action) || MediaStore.ACTION_VIDEO_CAPTURE.equals(action)
                || MediaStore.ACTION_IMAGE_CAPTURE_SECURE.equals(action)
                || MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA.equals(action)
                || MediaStore.INTENT_ACTION_VIDEO_CAMERA.equals(action);
    }
}

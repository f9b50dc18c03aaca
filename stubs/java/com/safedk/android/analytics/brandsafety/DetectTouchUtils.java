// Stand-in for the SafeDK runtime's ad touch detection (com.safedk.android.analytics.brandsafety.DetectTouchUtils); not served.
package com.safedk.android.analytics.brandsafety;

import android.view.MotionEvent;

public class DetectTouchUtils {
    public static void activityOnTouch(MotionEvent event) {
    }
}

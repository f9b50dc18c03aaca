// Stand-in for the SafeDK runtime's call timing (com.safedk.android.analytics.StartTimeStats); not served.
// Measurements are not recorded.
package com.safedk.android.analytics;

public class StartTimeStats {
    private static final StartTimeStats INSTANCE = new StartTimeStats();

    public static StartTimeStats getInstance() {
        return INSTANCE;
    }

    public void startMeasure(String sdkPackage, String signature) {
    }

    public void stopMeasure(String signature) {
    }
}

// Stand-in for the SafeDK runtime's thread reporting (com.safedk.android.internal.partials.ThreadBridge); not served.
package com.safedk.android.internal.partials;

public class ThreadBridge {
    public static void sendThreadReport(String sdkPackage) {
    }
}

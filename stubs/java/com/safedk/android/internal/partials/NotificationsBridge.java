// Stand-in for the SafeDK runtime's notification gate (com.safedk.android.internal.partials.NotificationsBridge); not served.
package com.safedk.android.internal.partials;

public class NotificationsBridge {
    public static boolean isNotificationsEnabled(String sdkPackage) {
        return true;
    }
}

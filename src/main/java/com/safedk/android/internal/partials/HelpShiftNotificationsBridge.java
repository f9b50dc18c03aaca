/*
 * Lets the com.helpshift SDK post or cancel notifications only while
 * NotificationsBridge.isNotificationsEnabled allows it for that SDK, logging each call first. A
 * refused call returns without any effect or error, so the SDK cannot tell that its request was
 * dropped.
 */
package com.safedk.android.internal.partials;

import android.app.Notification;
import android.app.NotificationManager;

import com.safedk.android.utils.Logger;

public class HelpShiftNotificationsBridge {

    private static final String SDK_NAME = "com.helpshift";


    public static void notificationManagerCancel(NotificationManager notificationManager, String tag, int id) {
        Logger.d("HelpShiftNotifications|SafeDK: Partial-Notifications> Lcom/safedk/android/internal/partials/HelpShiftNotificationsBridge;->notificationManagerCancel(Landroid/app/NotificationManager;Ljava/lang/String;I)V");

        // Cancel is gated too, so a notification posted while the switch was on stays visible if
        // the switch turns off before the cancel.
        if (!NotificationsBridge.isNotificationsEnabled(SDK_NAME)) {
            return;
        }

        notificationManager.cancel(tag, id);
    }


    public static void notificationManagerNotify(NotificationManager notificationManager, String tag, int id, Notification notification) {
        Logger.d("HelpShiftNotifications|SafeDK: Partial-Notifications> Lcom/safedk/android/internal/partials/HelpShiftNotificationsBridge;->notificationManagerNotify(Landroid/app/NotificationManager;Ljava/lang/String;ILandroid/app/Notification;)V");

        // The tag and id pair is what a later notificationManagerCancel must pass to remove this
        // notification.
        if (!NotificationsBridge.isNotificationsEnabled(SDK_NAME)) {
            return;
        }

        notificationManager.notify(tag, id, notification);
    }
}

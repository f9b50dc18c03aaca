/*
 * Checks local notifications end to end: PlatformUtils schedules an alarm, the test sends the
 * pending alarm operations itself, and the notification that results is found by its text.
 * startGame sets up the game activity and recreates the one channel before each test. schedule
 * fixes every argument except the message, stack id and customization JSON. Other tests cover
 * stacking by stack id, clearing, broken customization and the disabled-notifications preference.
 * awaitNotification and LAYOUT are reused by PushNotificationTest.
 */
package com.quaratra.potter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.belbeza.notifications.customization.CustomizationParams;
import com.quaratra.griffin.PlatformUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationTest {
    /** Collapsed: an empty layout value, which means the default layout; expanded: a named layout. */
    static final String LAYOUT = "{\"collapsed\":[{\"type\":0,\"id\":\"layout\",\"value\":\"\"},{\"type\":2,\"id\":\"title\",\"value\":\"Gems!\",\"color\":\"#FF0000\"}],"
            + "\"expanded\":[{\"type\":0,\"id\":\"layout\",\"value\":\"jc_cnle\"},{\"type\":2,\"id\":\"message\",\"value\":\"Open\"}]}";

    Application app;
    /**
     * Shadow of the application's AlarmManager, read to check and fire the alarms that schedule
     * registers.
     */
    ShadowAlarmManager alarms;

    @Before
    public void startGame() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(HPGameActivity.class).setup();
        PlatformUtils.channelsCreated = false; // as in a new process: each test has a new notification manager
        // One channel given as id, name and description; the first test reads back the id rewards
        // and the description Reward reminders.
        PlatformUtils.initializeChannels(new ArrayList<>(Arrays.asList("rewards", "Rewards", "Reward reminders")));
        alarms = shadowOf(app.getSystemService(AlarmManager.class));
    }

    /** Waits for the notification whose text is the given one: the alarm receiver posts from its own thread. */
    static Notification awaitNotification(String text) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Up to 100 rounds of 20 ms, about two seconds: each round runs queued main-looper work,
        // then scans every posted notification.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
                // String.valueOf turns a missing text into the string null instead of throwing, so
                // notifications without text are skipped.
                if (text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                    return n;
                }
            }
            Thread.sleep(20);
        }
        fail("no notification with text " + text);
        // Never reached, since fail throws an AssertionError.
        return null;
    }

    void schedule(String message, String stackId, String customization) {
        // The delay 60 means seconds, as the first test's trigger check shows; open_shop and shop
        // become the tap's action and param, the id is n- plus the message, and the %1% pattern
        // gives the stacked text, such as 2 rewards.
        PlatformUtils.scheduleLocalNotification(message, 60, "Potter", "open_shop", "shop", "", "", "ic_stat_notify",
                "n-" + message, message, stackId, true, "Potter", "%1% rewards", "+%1% more", "high", "rewards", customization);
    }

    void fireAlarms() throws Exception {
        // Sends each alarm's PendingIntent at once instead of advancing the clock, then cancels it
        // so a later fireAlarms call does not send it a second time.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            alarm.operation.send();
            app.getSystemService(AlarmManager.class).cancel(alarm.operation);
        }
    }

    @Test
    public void scheduledNotificationIsPostedWithItsLayoutAndOpensTheGame() throws Exception {
        long now = System.currentTimeMillis();
        schedule("Come back", "", LAYOUT);
        // Scheduling only sets an alarm, which is due at least 60 000 ms after the call.
        assertTrue(alarms.peekNextScheduledAlarm().triggerAtTime >= now + 60_000);
        fireAlarms();

        Notification n = awaitNotification("Come back");
        assertEquals("rewards", n.getChannelId());
        assertEquals("Reward reminders", app.getSystemService(NotificationManager.class).getNotificationChannel("rewards").getDescription());
        // The empty layout value keeps the default collapsed layout jc_cnlc, while the expanded
        // part names jc_cnle.
        assertEquals(R.layout.jc_cnlc, n.contentView.getLayoutId());
        assertEquals(R.layout.jc_cnle, n.bigContentView.getLayoutId());
        // Inflating the collapsed RemoteViews shows that the title element took both its text and
        // its color; #FF0000 reads back as opaque ARGB 0xFFFF0000.
        TextView title = n.contentView.apply(app, null).findViewById(R.id.jc_cnlc_title);
        assertEquals("Gems!", title.getText().toString());
        assertEquals(0xFFFF0000, title.getCurrentTextColor());

        // The tap reopens the game with the scheduled action, param and notification id, the same
        // extras GameActivityTest feeds to the activity.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(HPGameActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("open_shop", tap.getStringExtra("action"));
        assertEquals("shop", tap.getStringExtra("param"));
        assertEquals("n-Come back", tap.getStringExtra("notificationID"));
    }

    @Test
    public void notificationsOfOneStackReplaceEachOtherAndCount() throws Exception {
        // the alarms go off one after the other, as two scheduled for different times do
        schedule("First gift", "gifts", null);
        fireAlarms();
        awaitNotification("First gift");
        schedule("Second gift", "gifts", null);
        fireAlarms();

        // The second notification of stack gifts replaces the first: its text is the pattern with
        // %1% as 2, it lists both messages as lines, and only one notification remains.
        Notification n = awaitNotification("2 rewards");
        assertEquals("Potter", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(2, n.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES).length);
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager.class)).size());
    }

    @Test
    public void clearCancelsAlarmsAndNotificationsAndSettingsOpen() throws Exception {
        schedule("Posted", "", null);
        fireAlarms();
        awaitNotification("Posted");
        schedule("Pending", "", null);

        // Clearing removes both the alarm still pending for Pending and the posted notification
        // Posted.
        PlatformUtils.clearNotifications();
        assertEquals(0, alarms.getScheduledAlarms().size());
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());

        PlatformUtils.showNotificationSettings();
        // The settings request is read back as the next activity started on the application's
        // shadow.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void clearWithoutAStoredAlarmCountStillClearsShownNotifications() throws Exception {
        schedule("Posted", "", null);
        fireAlarms();
        awaitNotification("Posted");
        // An empty lastNotificationId is the case of no stored alarm count; clearing must still
        // remove notifications already shown.
        PlatformUtils.setStringPreference("lastNotificationId", "");

        PlatformUtils.clearNotifications();
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
    }

    @Test
    public void brokenCustomizationFallsBackToThePlainNotification() throws Exception {
        // Three ways to break it: an unknown layout name, an unknown element id, and JSON cut off
        // inside an array.
        String[] broken = {
                "{\"collapsed\":[{\"type\":0,\"id\":\"layout\",\"value\":\"no_such_layout\"}]}",
                "{\"collapsed\":[{\"type\":2,\"id\":\"no_such_element\",\"value\":\"x\"}]}",
                "{\"collapsed\": [",
        };
        for (String json : broken) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "Potter");
            // The JSON also serves as the message, so each fallback notification is found by its
            // own text.
            bundle.putString("message", json);
            bundle.putString("iconName", "ic_stat_notify");
            PlatformUtils.showNotification(app, bundle, HPGameActivity.class, CustomizationParams.fromString(json));
            // A null contentView means the notification was posted without custom RemoteViews.
            assertNull(json, awaitNotification(json).contentView);
        }
    }

    @Test
    public void disabledNotificationsAreNotPosted() {
        // With this preference on, showNotification returns -1 and posts nothing.
        PlatformUtils.setBooleanPreference("disable_notifications", true);
        Bundle bundle = new Bundle();
        bundle.putString("message", "Hidden");
        bundle.putString("iconName", "ic_stat_notify");
        assertEquals(-1, PlatformUtils.showNotification(app, bundle, HPGameActivity.class, null));
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
    }
}

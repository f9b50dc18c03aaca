/*
 * Checks the push paths: a Firebase messaging service, GCM broadcasts handed on to an
 * IntentService, and the Parse receiver. Each path ends in a recorded native call, a stored
 * push_token preference or a posted notification. The recorded call is found by awaitNativeCall
 * and the notification by LocalNotificationTest.awaitNotification. Both poll, since the handling
 * can finish on another thread. startGame sets up the game activity and clears recorded calls
 * before each test.
 */
package com.quaratra.potter;

import static com.quaratra.potter.LocalNotificationTest.awaitNotification;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.firebase.messaging.RemoteMessage;
import com.quaratra.potter.firebase.HPFirebaseMessagingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.NativeCalls;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    /**
     * The GCM receive action, used by both the GCM and the Parse test.
     */
    static final String RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    Application app;

    @Before
    public void startGame() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(HPGameActivity.class).setup();
        NativeCalls.clear();
    }

    /** Delivers a broadcast to one manifest receiver, as the system would. */
    void broadcast(Class<?> receiver, Intent intent) {
        // setClass makes the broadcast explicit, so only the named receiver gets it; idling then
        // runs its onReceive.
        app.sendBroadcast(intent.setClass(app, receiver));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the given service with the intent a receiver started it with (every receiver of the action gets the
     * broadcast); an IntentService handles it on its own thread.
     */
    void runStartedService(Class<? extends IntentService> service) {
        Intent started;
        // The empty loop skips started services of other classes until the wanted one appears; if
        // none is queued, getNextStartedService gives null and the loop throws.
        while (!service.getName().equals((started = shadowOf(app).getNextStartedService()).getComponent().getClassName())) {
        }
        // Creates the service and starts it with the intent it was started with, as a system start
        // would.
        Robolectric.buildService(service, started).create().startCommand(0, 1);
    }

    static void awaitNativeCall(String call) throws InterruptedException {
        // Polls up to 100 times at 20 ms each before failing with the recorded lines.
        for (int i = 0; i < 100 && !NativeCalls.lines().contains(call); i++) {
            Thread.sleep(20);
        }
        if (!NativeCalls.lines().contains(call)) {
            fail(call + " not in " + NativeCalls.lines());
        }
    }

    @Test
    public void fcmTokenIsStoredAndRegisteredAndMessagesBecomeNotifications() throws Exception {
        HPFirebaseMessagingService service = Robolectric.setupService(HPFirebaseMessagingService.class);
        // The token is stored with an fcm_ prefix, so abc becomes fcm_abc, and that same string is
        // registered with the engine.
        service.onNewToken("abc");
        assertEquals("fcm_abc", PreferenceManager.getDefaultSharedPreferences(app).getString("push_token", null));
        awaitNativeCall("PlatformUtils.onPushRegistration(\"fcm_abc\")");

        // A data message with customizationParams gets the custom collapsed layout from
        // LocalNotificationTest.LAYOUT.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("title", "Potter")
                .addData("body", "FCM gift").addData("customizationParams", LocalNotificationTest.LAYOUT).build());
        assertEquals(R.layout.jc_cnlc, awaitNotification("FCM gift").contentView.getLayoutId());

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // A helpshift message must not add a notification of its own: the count taken before it
        // stays the same.
        int shown = shadowOf(manager).size();
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("origin", "helpshift")
                .addData("issue_id", "7").addData("body", "Support reply").build());
        assertEquals(shown, shadowOf(manager).size());
    }

    @Test
    public void gcmMessageIsShownOnceAndRegistrationStored() throws Exception {
        // sent as GCM sends it, to every receiver the manifest declares for it: one service handles it
        shadowOf(app).clearStartedServices();
        // An implicit broadcast with the package as category reaches each receiver declared for
        // the action.
        app.sendBroadcast(new Intent(RECEIVE).addCategory(app.getPackageName()).putExtra("payload", "GCM gift"));
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one service was started, the GCM IntentService; a second start would make the
        // null check fail.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(HPGCMIntentService.class.getName(), started.getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedService());
        Robolectric.buildService(HPGCMIntentService.class, started).create().startCommand(0, 1);
        Notification n = awaitNotification("GCM gift");
        assertEquals("Potter", n.extras.getString(Notification.EXTRA_TITLE));

        // A registration broadcast goes to the GCM receiver alone, and the id it carries is stored
        // and registered as is, without the fcm_ prefix.
        broadcast(HPGCMBroadcastReceiver.class, new Intent("com.google.android.c2dm.intent.REGISTRATION")
                .putExtra("registration_id", "gcm-1"));
        runStartedService(HPGCMIntentService.class);
        awaitNativeCall("PlatformUtils.onPushRegistration(\"gcm-1\")");
        assertEquals("gcm-1", PreferenceManager.getDefaultSharedPreferences(app).getString("push_token", null));
    }

    @Test
    public void parsePushWithAnAlertIsShown() throws Exception {
        // The data extra carries Parse JSON whose alert field becomes the notification text.
        broadcast(com.parse.GcmBroadcastReceiver.class, new Intent(RECEIVE).putExtra("data", "{\"alert\":\"Parse gift\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        awaitNotification("Parse gift");
    }
}

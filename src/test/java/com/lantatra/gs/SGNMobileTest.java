/*
 * Checks that SGNMobile's device info carries the push token registered on it and the same shared
 * id that the app's own content provider returns. It also checks that the engine in time receives
 * the DEVICE_INFO_READY event.
 */
package com.lantatra.gs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.quaratra.potter.HPGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.NativeCalls;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SGNMobileTest {

    /** The engine asks for device info; its shared id is the one the app's provider serves other apps. */
    @Test
    public void deviceInfoCarriesTheSharedIdAndReadyEventReachesTheEngine() throws Exception {
        NativeCalls.clear();
        // The activity is created without being run through setup.
        Activity activity = Robolectric.buildActivity(HPGameActivity.class).get();
        SGNMobile mobile = SGNMobile.createInstance(activity, HPGameActivity.class);
        mobile.updateRemoteNotificationToken("token-1");

        DeviceInfo info = mobile.getDeviceInfo();
        assertEquals("token-1", info.deviceToken);
        // Queries the app's own provider for its judi column; try-with-resources closes the
        // cursor.
        try (Cursor cursor = activity.getContentResolver().query(
                Uri.parse("content://com.quaratra.potter.judi/judi"), new String[]{"judi"}, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(info.judi, cursor.getString(0));
        }

        // The ready event comes later: the loop sleeps 50 ms and idles the main looper, up to 100
        // times, about five seconds in all.
        for (int i = 0; i < 100 && !NativeCalls.lines().contains("SGNMobile.dispatchPlatformEvent(\"DEVICE_INFO_READY\")"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The whole log is the failure message, showing which calls did arrive.
        assertTrue(NativeCalls.lines().toString(),
                NativeCalls.lines().contains("SGNMobile.dispatchPlatformEvent(\"DEVICE_INFO_READY\")"));
    }
}

package com.quaratra.potter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.lantatra.providermanager.IdentifierPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AttributionTest {

    /** Process start as HPApplication does it: a child by default, sessions follow activities. */
    @Test
    public void adjustStartsWithTheSharedIdAndFollowsActivities() {
        Application app = RuntimeEnvironment.getApplication();
        PlatformAdjustSDK.onCreate(app);
        PlatformAdjustSDK.registerActivityLifecycleCallbacks(app);

        assertEquals(new IdentifierPrefs(app).getStoredId(), Adjust.sessionCallbackParameters.get("judi"));
        assertNotNull(Adjust.sessionCallbackParameters.get("tc_device_id"));
        assertTrue(Adjust.config.coppaCompliantEnabled);
        assertFalse(Adjust.thirdPartySharing.isEnabled);

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(Adjust.resumed);
        controller.pause();
        assertFalse(Adjust.resumed);

        PlatformAdjustSDK.trackIAP("buy", 4.99f, "player-7");
        AdjustEvent event = Adjust.events.get(Adjust.events.size() - 1);
        assertEquals("USD", event.currency);
        assertEquals("player-7", event.callbackParameters.get("player_id"));
    }
}

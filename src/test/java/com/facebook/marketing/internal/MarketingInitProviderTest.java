/*
 * Checks that asking for the marketing init provider's client creates that provider, initialises
 * the Facebook SDK with the application id the test expects, and soon after starts activity
 * lifecycle tracking.
 */
package com.facebook.marketing.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProviderClient;

import com.facebook.FacebookSdk;
import com.facebook.appevents.internal.ActivityLifecycleTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MarketingInitProviderTest {

    @Test
    public void providerStartInitialisesTheSdkAndStartsCodelessTracking() throws Exception {
        // Android creates the manifest's providers when the process starts; Robolectric when one is first asked for.
        ContentProviderClient client = RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("com.quaratra.potter.MarketingInitProvider");
        assertTrue(client.getLocalContentProvider() instanceof MarketingInitProvider);
        assertTrue(FacebookSdk.isInitialized());
        assertEquals("YOUR_FACEBOOK_APP_ID", FacebookSdk.getApplicationId());
        // Tracking is not asserted at once; the loop polls up to 100 times at 20 ms each, about
        // two seconds.
        for (int i = 0; i < 100 && !ActivityLifecycleTracker.isTracking(); i++) {
            Thread.sleep(20);
        }
        assertTrue(ActivityLifecycleTracker.isTracking());
        // Releases the client acquired above.
        client.close();
    }
}

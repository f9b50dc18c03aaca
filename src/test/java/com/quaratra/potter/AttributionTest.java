/*
 * Checks the attribution and analytics wiring for Adjust, Singular, Kochava and Nanigans, and the
 * install referrer broadcast. Results are read from statics on the SDK classes, such as
 * Adjust.events, Singular.events and the referrer fields, from shared preferences, or for Nanigans
 * from HTTP requests caught by a local server. Without a stored age class Adjust starts COPPA
 * compliant with third-party sharing off, and only a stored ADULT class with sharing allowed turns
 * that around.
 */
package com.quaratra.potter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.adjust.sdk.Adjust;
import com.google.android.apps.analytics.AnalyticsReceiver;
import com.kochava.android.tracker.ReferralCapture;
import com.quaratra.griffin.AdNetworkManager;
import com.quaratra.griffin.PlatformUtils;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.pellato.sdk.Singular;
import com.adjust.sdk.AdjustEvent;
import com.lantatra.providermanager.IdentifierPrefs;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AttributionTest {

    /** Process start as HPApplication does it: a child by default; sessions follow activities through the app's callbacks. */
    @Test
    public void adjustStartsWithTheSharedIdAndFollowsActivities() {
        Application app = RuntimeEnvironment.getApplication();
        // Forces PlatformUtils to load its preferences again from the application.
        PlatformUtils.preferences = null; // as in a new process
        PlatformAdjustSDK.onCreate(app);

        // The "judi" session parameter must equal the id IdentifierPrefs stores.
        assertEquals(new IdentifierPrefs(app).getStoredId(), Adjust.sessionCallbackParameters.get("judi"));
        assertNotNull(Adjust.sessionCallbackParameters.get("tc_device_id"));
        assertTrue(Adjust.config.coppaCompliantEnabled);
        assertFalse(Adjust.thirdPartySharing.isEnabled);

        // A plain Activity is enough: the app's lifecycle callbacks, not the game activity, move
        // Adjust between resumed and paused.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(Adjust.resumed);
        controller.pause();
        assertFalse(Adjust.resumed);

        // The purchase must go out in USD with the player id as a callback parameter.
        PlatformAdjustSDK.trackIAP("buy", 4.99f, "player-7");
        AdjustEvent event = Adjust.events.get(Adjust.events.size() - 1);
        assertEquals("USD", event.currency);
        assertEquals("player-7", event.callbackParameters.get("player_id"));
    }

    @Test
    public void adultsKeepTheirSharingChoice() {
        Application app = RuntimeEnvironment.getApplication();
        // Both keys are needed: an ADULT age class and sharing not refused turn compliance off and
        // sharing on.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("coppa_age_class", "ADULT")
                .putBoolean("doNotSellOrShareMyPersonalInformation", false).commit();
        PlatformAdjustSDK.onCreate(app);

        assertFalse(Adjust.config.coppaCompliantEnabled);
        assertTrue(Adjust.thirdPartySharing.isEnabled);
    }

    /** The engine's launch call keeps a child opted out of sharing. */
    @Test
    public void launchKeepsAChildOptedOut() {
        Robolectric.buildActivity(HPGameActivity.class).setup();
        PlatformAdjustSDK.appDidLaunch();
        assertFalse(Adjust.thirdPartySharing.isEnabled);
    }

    /** The store's install broadcast reaches every attribution SDK and is kept for the game. */
    @Test
    public void installReferrerReachesEveryReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=x"));
        // Broadcasts reach their receivers only once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("utm_source=x", Adjust.referrer);
        assertEquals("utm_source=x", Singular.events.get(Singular.events.size() - 1).optString("referral_id"));
        assertEquals("utm_source=x", AnalyticsReceiver.referrer);
        assertEquals("utm_source=x", ReferralCapture.referrer);
        // Besides going to each SDK, the referrer is saved under google_market_referrer.
        assertEquals("utm_source=x",
                PreferenceManager.getDefaultSharedPreferences(app).getString("google_market_referrer", null));
    }

    @Test
    public void singularGetsPurchasesInUsd() {
        // Singular is started before the user id is set and the purchase tracked.
        SingularSDKHelper.initSingular(RuntimeEnvironment.getApplication());
        SingularSDKHelper.setUserId("player-7");
        SingularSDKHelper.trackPurchase("gems", 4.99f);

        JSONObject event = Singular.events.get(Singular.events.size() - 1);
        assertEquals("gems", event.optString("product_id"));
        assertEquals("USD", event.optString("currency"));
        assertEquals("player-7", event.optString("user_id"));
    }

    /** Nanigans events go out as HTTP requests; the JVM's proxy setting points them at a local server. */
    @Test
    public void nanigansEventsReachTheServer() throws Exception {
        List<String> requests = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            // A length of -1 sends the 200 with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        // The current proxy port is kept so the finally block can restore it.
        String proxyPort = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            NanigansHelper.initNanigans(RuntimeEnvironment.getApplication());
            NanigansHelper.trackPurchase("gems", 4.99f);
            AdNetworkManager.nanigansEvent("player-7", "purchase", "gems", "fb-1");
            // Waits up to 100 rounds of 50 ms, 5 seconds, for the three requests: install from
            // init, the purchase and the event.
            for (int i = 0; i < 100 && requests.size() < 3; i++) {
                Thread.sleep(50);
            }
        } finally {
            System.setProperty("http.proxyPort", proxyPort);
            server.stop(0);
        }
        String all = requests.toString();
        assertTrue(all, all.contains("type=install&name=main"));
        assertTrue(all, all.contains("type=purchase&name=main") && all.contains("sku[0]=gems"));
        // The event request must carry its parameters in this order.
        assertTrue(all, all.contains("type=purchase&fb_app_id=fb-1&user_id=player-7&name=gems"));
    }

    @Test
    public void kochavaEventsGoThroughTheTrackerStartedOnTheUiThread() {
        // get() without setup gives an activity that has not been through its lifecycle; it is set
        // so initKochava can start the tracker on its UI thread.
        PlatformUtils.activity = Robolectric.buildActivity(HPGameActivity.class).get();
        try {
            AdNetworkManager.initKochava("kochava-key");
            AdNetworkManager.kochavaEvent("level_up", "{\"level\":3}");
        } finally {
            // Cleared in finally so the activity cannot reach a later test.
            PlatformUtils.activity = null;
        }
        assertEquals("[event {event_name=level_up, event_data={\"level\":3}}]", AdNetworkManager.feature.events.toString());
    }
}

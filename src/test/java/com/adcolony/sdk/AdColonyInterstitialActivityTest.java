/*
 * Checks the interstitial screen's lifecycle against controller state built by hand. The test
 * installs a fresh Controller with the host activity as its context and registers the interstitial
 * both as current and in the session manager. Only then does it build
 * AdColonyInterstitialActivity. Building the screen must fire the open callback and three tracker
 * steps. A close message for container 7 that carries a purchase payload must then report the
 * purchase before the close, finish the screen, drop the listener and empty the session registry.
 */
package com.adcolony.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The AdColony interstitial screen: opened with the current interstitial, closed by the container's close message. */
@RunWith(RobolectricTestRunner.class)
public class AdColonyInterstitialActivityTest {
    @Test
    public void interstitialOpensTracksAndClosesWithItsPurchaseEvent() throws JSONException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> events = new ArrayList<>();
        Controller.instance = new Controller();
        Controller.context = host;
        AdContainer container = new AdContainer(host, 7, "session-7");
        Interstitial interstitial = new Interstitial("ad-7", new InterstitialListener() {
            public void onOpened(Interstitial ad) { events.add("opened " + ad.id); }
            public void onClosed(Interstitial ad) { events.add("closed " + ad.id); }
            public void onIAPEvent(Interstitial ad, String productId, String engagementType) { events.add(productId + " " + engagementType); }
        }, container);
        interstitial.tracker.type = 2;
        interstitial.tracker.sessionD = new com.integralads.avid.library.adcolony.session.d();
        // One obstruction view under key 1; the session is later expected to hold exactly one
        // obstruction.
        container.obstructions.put(1, new android.view.View(host));
        Controller.instance.currentInterstitial = interstitial;
        Controller.instance.getSessionManager().interstitials.put("ad-7", interstitial);

        ActivityController<AdColonyInterstitialActivity> screen = Robolectric.buildActivity(AdColonyInterstitialActivity.class).setup();
        // The callbacks append to one list, so these comparisons also check the order of the
        // calls.
        assertEquals(List.of("opened ad-7"), events);
        assertEquals(List.of("register_ad_view", "register_obstructions", "record_ready"), interstitial.tracker.events);
        assertEquals(1, interstitial.tracker.sessionD.obstructions.size());
        assertTrue(interstitial.tracker.sessionD.b().ready);

        JSONObject purchase = new JSONObject("{\"v4iap\":{\"product_ids\":[\"gems_100\"],\"engagement_type\":\"click\"}}");
        // The message's id 7 matches the container's id, and its v4iap object supplies the product
        // id and engagement type that reach onIAPEvent.
        screen.get().handleMessage(new Message("AdContainer.on_close", 7, purchase));
        // The purchase is reported before the close callback.
        assertEquals(List.of("opened ad-7", "gems_100 click", "closed ad-7"), events);
        assertTrue(screen.get().isFinishing());
        assertNull(interstitial.listener);
        assertTrue(Controller.instance.getSessionManager().interstitials.isEmpty());
    }
}

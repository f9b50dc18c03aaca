/*
 * Declares the callbacks shared by the banner, interstitial and rewarded event listeners, each
 * taking an AdUnit with an event name or message.
 */
package com.ironsource.sdk.listeners.events;

import com.ironsource.sdk.data.AdInfo;
import com.ironsource.sdk.data.types.AdUnit;

import org.json.JSONObject;

/*
 * Common callbacks for ad unit events
 */
public interface AdEventListener {
    void onAdEvent(AdUnit adUnit, String event);

    void onAdEventWithError(AdUnit adUnit, String event, AdInfo adInfo);

    void onAdEventWithMessage(AdUnit adUnit, String event, String message);

    /**
     * Carries both a message and a JSON payload for the event.
     */
    void onAdEventWithData(AdUnit adUnit, String event, String message, JSONObject data);

    void onAdStarted(AdUnit adUnit, String message);

    void onAdEnded(AdUnit adUnit, String message);
}

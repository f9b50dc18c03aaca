/*
 * Extends the common ad event callbacks with interstitial ones for state changes, progress,
 * clicks, messages and dismissal, each taking a message string.
 */
package com.ironsource.sdk.listeners.events;

import com.ironsource.sdk.data.AdInfo;
import com.ironsource.sdk.data.types.AdUnit;

import org.json.JSONObject;

public interface InterstitialEventListener extends AdEventListener {

    @Override
    void onAdEvent(AdUnit adUnit, String event);

    @Override
    void onAdEventWithError(AdUnit adUnit, String event, AdInfo adInfo);

    @Override
    void onAdEventWithMessage(AdUnit adUnit, String event, String message);

    @Override
    void onAdEventWithData(AdUnit adUnit, String event, String message, JSONObject data);

    @Override
    void onAdStarted(AdUnit adUnit, String message);

    @Override
    void onAdEnded(AdUnit adUnit, String message);

    void onStateChanged(String message, String state);

    /**
     * Progress arrives as an int beside the message.
     */
    void onProgress(String message, int progress);

    void onAdClicked(String message);

    /**
     * Takes two strings: the message the other callbacks also receive, and a separate msg value.
     */
    void onAdMessage(String message, String msg);

    void onAdDismissed(String message);
}

/*
 * Extends the common ad event callbacks with rewarded ones for load completion, status changes and
 * count changes, each taking a message string rather than an AdUnit.
 */
package com.ironsource.sdk.listeners.events;

import com.ironsource.sdk.data.AdInfo;
import com.ironsource.sdk.data.types.AdUnit;

import org.json.JSONObject;

public interface RewardedEventListener extends AdEventListener {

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

    void onAdLoaded(String message);

    void onAdStatusChanged(String message, String status);

    /**
     * The count arrives as an int next to the message.
     */
    void onCountChanged(String message, int count);
}

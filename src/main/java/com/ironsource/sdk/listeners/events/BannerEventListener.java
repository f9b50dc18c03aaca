/*
 * Extends the common ad event callbacks with two banner ones: receipt of ad data with its
 * AdSettings, and a load failure with a reason.
 */
package com.ironsource.sdk.listeners.events;

import com.ironsource.sdk.data.AdInfo;
import com.ironsource.sdk.data.types.AdUnit;
import com.ironsource.sdk.settings.AdSettings;

import org.json.JSONObject;

public interface BannerEventListener extends AdEventListener {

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

    /**
     * The AdSettings object arrives alongside the message string.
     */
    void onAdDataReceived(String message, AdSettings adSettings);

    /**
     * Unlike onAdEventWithError, the failure reason here is a plain string, not an AdInfo.
     */
    void onAdLoadFailed(String message, String reason);
}

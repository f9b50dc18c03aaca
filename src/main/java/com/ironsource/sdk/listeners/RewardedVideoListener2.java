/*
 * Declares deprecated rewarded video callbacks for init, opening, closing, clicks, credits,
 * running out of offers, show failure and named events with JSON, on top of AdListener.
 */
package com.ironsource.sdk.listeners;

import com.ironsource.sdk.data.AdInfo;

import org.json.JSONObject;

/**
 * Listener for Rewarded Video
 */
@Deprecated
public interface RewardedVideoListener2 extends AdListener {
	public void onRVInitSuccess(AdInfo adInfo);
	public void onRVInitFail(String description);
	public void onRVAdOpened();
	public void onRVAdClosed();
	public void onRVAdCredited(int credits);
	public void onRVNoMoreOffers();
	public void onRVShowFail(String description);
	public void onRVAdClicked();

	public void onRVEventNotificationReceived(String eventName, JSONObject params);
}

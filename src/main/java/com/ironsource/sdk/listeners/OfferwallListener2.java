/*
 * Declares offerwall callbacks for init and show results, closing, credit results and named events
 * carrying a JSON payload.
 */
package com.ironsource.sdk.listeners;

import org.json.JSONObject;

/**
 *  Listener for offerwall events
 */
public interface OfferwallListener2 {
	
	public void onOfferwallInitSuccess();
	public void onOfferwallInitFail(String description);
	public void onOWAdClosed();
	public void onGetOWCreditsFailed(String description);
	public void onOWShowSuccess(String placementId);
	public void onOWShowFail(String description);
	/**
	 * Unlike the other callbacks, this one makes the implementer return a boolean to whoever
	 * raises the credit event.
	 */
	public boolean onOWAdCredited(int credits, int totalCredits, boolean totalCreditsFlag);
	public void onOfferwallEventNotificationReceived(String eventName, JSONObject params);
}

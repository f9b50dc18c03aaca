/*
 * A one-method callback that is handed a JSONObject.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

public interface EventReceiver {
    void onEventReceived(JSONObject jsonObject);
}

// Stand-in for the AdColony 3.x SDK's internals (com.adcolony.sdk, not served; the ad service is not rebuilt):
// records the ad events of a tracker's D session.
package com.adcolony.sdk;

import org.json.JSONObject;

class ImpressionCallback implements Events.Handler {
    final AdSessionTracker tracker;

    ImpressionCallback(AdSessionTracker tracker) {
        this.tracker = tracker;
    }

    public void handle(JSONObject event) {
        tracker.record(JsonUtils.getString(event, "event_type"));
    }
}

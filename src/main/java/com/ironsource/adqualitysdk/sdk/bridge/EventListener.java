/*
 * Receives generated events, runs each through the session's preprocessor, then asks the session
 * to send it with a ReportTask that tells the session when the send is done.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

public class EventListener
        implements EventGenerator.Listener {
    public final SessionTracker tracker;

    public EventListener(SessionTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onEventGenerated(JSONObject event) {
        SessionTracker.getEventPreprocessor(this.tracker).process(event);

        SessionTracker.sendEvent(this.tracker, event, new ReportTask(this));
    }
}

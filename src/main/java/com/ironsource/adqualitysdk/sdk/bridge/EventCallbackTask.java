/*
 * Holds one finished event JSON object and, when executed, passes it to the callback stored in the
 * EventTask that built it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

public final class EventCallbackTask extends BaseTask {
    public JSONObject event;
    public EventTask eventTask;

    public EventCallbackTask(EventTask eventTask, JSONObject jsonObject) {
        super();
        this.eventTask = eventTask;
        event = jsonObject;
    }

    @Override
    public final void execute() {
        eventTask.callback.onEventGenerated(event);
    }
}

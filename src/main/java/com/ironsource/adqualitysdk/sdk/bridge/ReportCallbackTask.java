/*
 * Passes a JSON object built by an EventArrayTask to that task's callback when executed, the batch
 * counterpart of EventCallbackTask.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

public final class ReportCallbackTask extends BaseTask {
    public JSONObject event;
    public EventArrayTask reportTask;

    public ReportCallbackTask(EventArrayTask reportTask, JSONObject jsonObject) {
        super();
        this.reportTask = reportTask;
        event = jsonObject;
    }

    @Override
    public final void execute() {
        reportTask.callback.onEventGenerated(event);
    }
}

package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

public final class ReportCallbackTask extends BaseTask {
    public JSONObject event;
    public ReportTask reportTask;

    public ReportCallbackTask(ReportTask reportTask, JSONObject jsonObject) {
        super();
        this.reportTask = reportTask;
        event = jsonObject;
    }

    @Override
    public final void execute() {
        reportTask.callback.onEventGenerated(event);
    }
}

/*
 * A task that, when run, passes its event name and args to ReportScheduler.send together with its
 * owner scheduler.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

public final class ScheduledReportTask extends BaseTask {
    public List<Object> args;
    public String eventName;
    public ReportScheduler owner;

    public ScheduledReportTask(ReportScheduler owner, String eventName, List<Object> args) {
        this.owner = owner;
        this.eventName = eventName;
        this.args = args;
    }

    @Override
    public final void run() {
        ReportScheduler.send(this.owner, this.eventName, this.args);
    }
}

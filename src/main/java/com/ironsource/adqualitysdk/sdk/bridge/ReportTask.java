/*
 * Runs after an EventListener's event has been handed off and tells that listener's session
 * through SessionTracker.onEventSent.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class ReportTask extends BaseTask {


    public EventListener listener;

    public ReportTask(EventListener outer) {

        this.listener = outer;
    }

    @Override
    public final void run() {

        SessionTracker.onEventSent(this.listener.tracker);
    }
}

/*
 * Calls stop on the wrapped Stoppable when the task executes.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class StopTask extends BaseTask {

    public Stoppable task;

    public StopTask(Stoppable task) {
        this.task = task;
    }

    @Override
    public final void execute() {
        task.stop();
    }
}

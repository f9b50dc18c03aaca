/*
 * Adapts a plain Runnable to BaseTask, running it on whatever thread executes the task.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class RunnableTask extends BaseTask {

    public Runnable task;

    public RunnableTask(Runnable task) {
        this.task = task;
    }

    @Override
    public final void execute() {
        task.run();
    }
}

/*
 * Last hop: returns to the main thread and runs the Runnable originally given to DispatchTask.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class DispatchPostRunnable extends BaseTask {

    public DispatchPost outer;

    public DispatchPostRunnable(DispatchPost outer) {
        this.outer = outer;
    }

    @Override
    public final void execute() {
        ThreadUtils.postToMain(outer.inner.task.runnable);
    }
}

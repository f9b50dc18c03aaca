/*
 * Starts a chain that runs the given Runnable on the main thread after hops through a worker, the
 * main thread and the AdConfig handler thread.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class DispatchTask extends BaseTask {

    public final AdConfig outer;
    public final Runnable runnable;

    public DispatchTask(AdConfig outer, Runnable runnable) {
        this.outer = outer;
        this.runnable = runnable;
    }

    @Override
    public final void execute() {
        ThreadUtils.postToWorker(new DispatchInner(this));
    }
}

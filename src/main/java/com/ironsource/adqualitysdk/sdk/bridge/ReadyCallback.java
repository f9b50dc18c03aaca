/*
 * Forwards the ready signal to owner.notifyReady. InitRunnable installs it through the task
 * runner's setReadyListener.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class ReadyCallback implements ThreadHub.Listener {

    public InitRunnable outer;

    public ReadyCallback(InitRunnable outer) {
        this.outer = outer;
    }

    @Override
    public final void onReady() {
        outer.owner.notifyReady();
    }
}

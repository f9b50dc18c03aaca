/*
 * Holds the int status captured at construction and reports it to the parent StatusFetchTask's
 * callback when executed.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class StatusTask extends BaseTask {
    public int status = 0;
    public StatusFetchTask parent = null;

    public StatusTask(StatusFetchTask parent, int count) {
        this.parent = parent;
        this.status = count;
    }

    @Override
    public final void execute() {
        parent.callback.onStatus(status);
    }
}

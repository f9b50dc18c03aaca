/*
 * Second hop of DispatchTask's chain: posts DispatchPost to the main thread.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class DispatchInner extends BaseTask {

    public final DispatchTask task;

    public DispatchInner(DispatchTask task) {
        this.task = task;
    }

    @Override
    public final void execute() {
        ThreadUtils.postToMain(new DispatchPost(this));
    }
}

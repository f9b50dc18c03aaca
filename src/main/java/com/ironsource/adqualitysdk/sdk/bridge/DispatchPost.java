/*
 * Third hop: from the main thread, posts DispatchPostRunnable onto the AdConfig's handler thread.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class DispatchPost extends BaseTask {

    public final DispatchInner inner;

    public DispatchPost(DispatchInner inner) {
        this.inner = inner;
    }

    @Override
    public final void execute() {
        AdConfig.getHandlerThread(inner.task.outer).getHandler().post(new DispatchPostRunnable(this));
    }
}

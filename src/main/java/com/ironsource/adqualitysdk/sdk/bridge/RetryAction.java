/*
 * Main-thread action posted when canStart refuses: it clears the receiver's running flag, then
 * stops it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class RetryAction extends BaseTask {
    public ActionReceiverTask outer;

    public RetryAction(ActionReceiverTask parent) {
        super();
        outer = parent;
    }

    @Override
    public final void run() {
        ReceiverManager.setRunning(outer.receiver, false);
        outer.receiver.stop();
    }
}

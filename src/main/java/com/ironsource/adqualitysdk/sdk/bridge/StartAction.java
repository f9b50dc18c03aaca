/*
 * Main-thread action posted when canStart allows it: it sets the running flag before calling
 * start.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class StartAction extends BaseTask {
    public ActionReceiverTask outer;

    public StartAction(ActionReceiverTask parent) {
        super();
        outer = parent;
    }

    @Override
    public final void run() {
        ReceiverManager.setRunning(outer.receiver, true);
        outer.receiver.start();
    }
}

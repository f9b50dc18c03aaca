/*
 * Main-thread action posted when the extra is set: it stops the receiver first, then clears the
 * running flag.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class StopAction extends BaseTask {
    public ActionReceiverTask outer;

    public StopAction(ActionReceiverTask parent) {
        super();
        outer = parent;
    }

    @Override
    public final void run() {
        outer.receiver.stop();
        ReceiverManager.setRunning(outer.receiver, false);
    }
}

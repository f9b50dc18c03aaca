/*
 * A one-shot ReceiverListener: on completion it removes itself from the owning NetworkMonitor's
 * ReceiverManager, then dispatches its stored listener and result factory through that same
 * monitor.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class CompletionListener implements ReceiverListener {
    public ResultHandler owner;
    public ResultListener target;
    public NetworkMonitor.ResultFactory factory;

    public CompletionListener(ResultHandler resultHandler, ResultListener listener, NetworkMonitor.ResultFactory resultFactory) {
        this.owner = resultHandler;
        this.target = listener;
        this.factory = resultFactory;
    }

    @Override
    public final void onComplete() {
        NetworkMonitor.extractStore(this.owner.monitor).removeListener(this);
        NetworkMonitor.dispatch(this.owner.monitor, this.target, this.factory);
    }
}

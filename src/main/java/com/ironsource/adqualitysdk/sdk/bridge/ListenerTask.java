/*
 * Main-thread step that calls onForbidden on one ready-listener; ResponseHandler queues one of
 * these for each listener when the status is 403.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class ListenerTask extends BaseTask {

    public ReadyNotifier.Listener listener;

    public ListenerTask(ReadyNotifier.Listener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.onForbidden();
    }
}

/*
 * Sends every event from the task runner to the owner's dispatcher under JsonKeys.EVENT_KEY.
 * InitRunnable registers it only when the owner is enabled.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public class EventForwarder implements EventReceiver {
    public InitRunnable outer;

    public EventForwarder(InitRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void onEventReceived(org.json.b event) {
        EventDispatcher.dispatch(outer.owner.getDispatcher(), JsonKeys.EVENT_KEY, event);
    }
}

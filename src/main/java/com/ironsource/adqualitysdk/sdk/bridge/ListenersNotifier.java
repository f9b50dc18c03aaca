/*
 * Delivers one event to every receiver in the list, in list order, on whichever thread runs the
 * task. The list must hold only EventReceiver objects, or the loop throws a ClassCastException.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

import org.json.JSONObject;

public final class ListenersNotifier extends BaseTask {
    public JSONObject event;
    public List listeners;

    public ListenersNotifier(List listeners, JSONObject event) {
        this.listeners = listeners;
        this.event = event;
    }

    @Override
    public final void run() {
        for (EventReceiver receiver : (List<EventReceiver>) this.listeners) {
            receiver.onEventReceived(this.event);
        }
    }
}

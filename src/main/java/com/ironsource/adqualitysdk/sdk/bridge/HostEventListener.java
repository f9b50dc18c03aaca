/*
 * Forwards each event to its ComponentHost three ways: it dispatches it at once, then queues two
 * HostEventTask runs through runIfAllowed, one with force false and one with force true.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

public final class HostEventListener implements EventCallback {
    public final ComponentHost host;

    public HostEventListener(ComponentHost host) {
        this.host = host;
    }

    @Override
    public final void onEvent(String name, List<Object> args) {
        ComponentHost.dispatch(this.host, name, true, false, args);
        this.host.runIfAllowed(new HostEventTask(this, name, false, args), false);
        this.host.runIfAllowed(new HostEventTask(this, name, true, args), true);
    }

}

package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

public final class EventListener implements EventCallback {
    public final ComponentHost host;

    public EventListener(ComponentHost host) {
        this.host = host;
    }

    @Override
    public final void onEvent(String name, List<Object> args) {
        ComponentHost.dispatch(this.host, name, true, false, args);
        this.host.runIfAllowed(new EventTask(this, name, false, args), false);
        this.host.runIfAllowed(new EventTask(this, name, true, args), true);
    }

}

/*
 * A deferred call of ComponentHost.dispatch on its listener's host, with the event name, force and
 * args fixed at construction and the third argument always false.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

public final class HostEventTask extends DeferredAction {
    public List<Object> args;
    public String eventName;
    public boolean force;
    public HostEventListener owner;

    public HostEventTask(HostEventListener owner, String eventName, boolean force, List<Object> args) {
        this.owner = owner;
        this.eventName = eventName;
        this.force = force;
        this.args = args;
    }

    @Override
    public final void run() {
        ComponentHost.dispatch(this.owner.host, this.eventName, false, this.force, this.args);
    }
}

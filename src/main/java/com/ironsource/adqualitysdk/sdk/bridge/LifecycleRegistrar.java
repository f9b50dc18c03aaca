/*
 * Posted by registerLifecycle; the null check installs a LifecycleCallback and registers it with
 * ComponentRegistry at most once per dispatcher, then starts frame scheduling.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class LifecycleRegistrar extends BaseTask {

    public final FrameDispatcher dispatcher;

    public LifecycleRegistrar(FrameDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void execute() {
        if (dispatcher.getLifecycleCallback(dispatcher) == null) {
            dispatcher.setLifecycleCallback(dispatcher, new LifecycleCallback(LifecycleRegistrar.this));
            ComponentRegistry.getInstance().registerCallbacks(dispatcher.getLifecycleCallback(dispatcher));
            dispatcher.scheduleFrames(dispatcher);
        }

    }
}

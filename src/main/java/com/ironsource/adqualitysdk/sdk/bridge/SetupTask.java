/*
 * Loads ConfigHolder's current config into the AdConfig, starts it with the context, current SDK
 * environment and runnable, and then registers a SetupCallback so later config changes reach the
 * same AdConfig.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

public final class SetupTask extends BaseTask {

    public Context context;
    public Runnable runnable;
    public final AdConfig outer;

    public SetupTask(AdConfig outer, final Context context, final Runnable runnable) {
        this.outer = outer;
        this.context = context;
        this.runnable = runnable;
    }

    @Override
    public final void execute() {
        AdConfig.setConfig(outer, ConfigHolder.getInstance().getConfig());
        AdConfig.start(outer, context, SdkEnvironment.current(), runnable);
        // The listener is added only after start, so callbacks arrive for an AdConfig that has
        // already started.
        ConfigHolder.getInstance().addListener(new SetupCallback(this));
    }
}

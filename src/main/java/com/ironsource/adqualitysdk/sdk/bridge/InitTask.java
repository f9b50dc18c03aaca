/*
 * Builds a campaign config from the context, campaign id and app settings, then passes it to
 * AdConfig.handleConfig with the name, version, callback and a true flag.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

public final class InitTask extends BaseTask {

    public Context context;
    public String campaignId;
    public AppInfo settings;
    public String name, version;
    public AdNetwork callback;
    public AdConfig outer;

    public InitTask(AdConfig outer, final Context context, final String campaignId, AppInfo settings, final String name, final String version, AdNetwork callback) {
        this.outer = outer;
        this.context = context;
        this.campaignId = campaignId;
        this.settings = settings;
        this.name = name;
        this.version = version;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        // createConfig runs to completion before handleConfig starts, so handleConfig always gets
        // the freshly built config.
        AdConfig.handleConfig(outer, context, name, version, callback, AdConfig.createConfig(outer, context, campaignId, settings), true, settings);
    }
}

/*
 * Deferred task that, when run, hands one named event for an activity to the owning launcher's
 * component host.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

import java.util.Collections;

public final class ActivityTask extends BaseTask {
    public Activity activity;
    public String eventName;
    public ActivityLauncher owner;

    public ActivityTask(ActivityLauncher owner, String eventName, Activity activity) {
        this.owner = owner;
        this.eventName = eventName;
        this.activity = activity;
    }

    @Override
    public final void run() throws Exception {
        // The activity is the sole element of an immutable argument list.
        ComponentHost.dispatch(this.owner.host, this.eventName, false, false, Collections.singletonList(this.activity));
    }
}

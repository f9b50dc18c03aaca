/*
 * Delayed task posted by ActivityVisibilityWatcher on a pause. If no lifecycle event cancels it in
 * time, it marks the watcher as waiting for a resume and tells the listener the app was
 * backgrounded, passing the paused activity.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

public final class PendingResumeTask extends BaseTask {
    public ActivityVisibilityWatcher owner;
    public Activity activity;

    public PendingResumeTask(ActivityVisibilityWatcher owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void execute() {
        ActivityVisibilityWatcher.markResumePending(owner);
        if (ActivityVisibilityWatcher.getListener(owner) != null) {
            ActivityVisibilityWatcher.getListener(owner).onAppBackgrounded(this.activity);
        }
    }
}

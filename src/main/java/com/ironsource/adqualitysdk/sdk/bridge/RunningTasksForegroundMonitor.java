/*
 * Implements poll() by reading up to 10 running tasks and handing the top activity of the first
 * task based in this app's package to handleTopActivity.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.ActivityManager;
import android.content.Context;

public final class RunningTasksForegroundMonitor extends ForegroundMonitor {

    public RunningTasksForegroundMonitor(Context context, MonitorCallback callback) {
        super(context, callback);
    }

    @Override
    public final void poll() {
        for (ActivityManager.RunningTaskInfo task : activityManager.getRunningTasks(10)) {
            if (task != null && isSamePackage(task.baseActivity.getPackageName())) {
                handleTopActivity(task.topActivity);
                // Only the first matching task counts; if none match, the state stays unchanged
                // for this cycle.
                return;
            }
        }
    }
}

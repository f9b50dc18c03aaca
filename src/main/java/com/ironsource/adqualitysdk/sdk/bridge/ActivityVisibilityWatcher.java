/*
 * Reports the app moving between foreground and background to a ForegroundListener by watching
 * activity lifecycle callbacks, which the constructor registers with ComponentRegistry. A pause
 * posts a delayed PendingResumeTask on a main-looper handler. A create, start, resume or destroy
 * clears every pending post on that handler, so only a pause left alone for the full delay reports
 * the app as backgrounded. That task sets resumePending, and the next resume uses up the flag to
 * report the app as foregrounded. release() unregisters the callbacks.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Watches application visibility (foreground/background) using activity lifecycle events.
 */
public final class ActivityVisibilityWatcher {
    public ForegroundListener listener;
    public LifecycleCallbacks lifecycleCallbacks;
    public Handler handler;
    /**
     * Set only by a PendingResumeTask that fired and cleared by the next resume, so
     * onAppForegrounded fires only after a background report.
     */
    public boolean resumePending = false;

    public ActivityVisibilityWatcher(ForegroundListener listener) {
        this.listener = listener;
        // Bound to the main looper, so the delayed task runs on the same thread that delivers
        // lifecycle callbacks.
        this.handler = new Handler(Looper.getMainLooper());
        this.lifecycleCallbacks = new ActivityCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                handleResume(ActivityVisibilityWatcher.this, activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                scheduleResume(ActivityVisibilityWatcher.this, activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                cancelPending(ActivityVisibilityWatcher.this);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                cancelPending(ActivityVisibilityWatcher.this);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                cancelPending(ActivityVisibilityWatcher.this);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        };
        ComponentRegistry.getInstance().addLifecycleCallbacks(lifecycleCallbacks);
    }

    // If no activity is created, started, resumed or destroyed within 500 ms of a pause, the app is treated as
    // backgrounded. The paused activity's own stop and state save do not count.
    public static void scheduleResume(ActivityVisibilityWatcher watcher, Activity activity) {
        watcher.handler.postDelayed(new PendingResumeTask(watcher, activity), 500L);
    }

    public static void cancelPending(ActivityVisibilityWatcher watcher) {
        // A null token removes every pending post on this handler, including tasks left over from
        // earlier pauses.
        watcher.handler.removeCallbacksAndMessages(null);
    }

    public static ForegroundListener getListener(ActivityVisibilityWatcher watcher) {
        return watcher.listener;
    }

    /**
     * Always returns true, and its only caller ignores the result.
     */
    public static boolean markResumePending(ActivityVisibilityWatcher watcher) {
        watcher.resumePending = true;
        return true;
    }

    public static void handleResume(ActivityVisibilityWatcher watcher, Activity activity) {
        if (watcher.resumePending) {
            watcher.resumePending = false;
            ForegroundListener currentListener = watcher.listener;
            if (currentListener != null) {
                currentListener.onAppForegrounded(activity);
            }
        }
        // Runs on every resume, with or without the flag, so a task from a recent pause cannot
        // report the app as backgrounded after it is visible again.
        cancelPending(watcher);
    }

    /**
     * Clears queued tasks before unregistering; a second call only clears the handler, because
     * lifecycleCallbacks is then null.
     */
    public final void release() {
        handler.removeCallbacksAndMessages(null);
        if (lifecycleCallbacks != null) {
            ComponentRegistry.getInstance().removeLifecycleCallbacks(lifecycleCallbacks);
            lifecycleCallbacks = null;
        }
    }

}

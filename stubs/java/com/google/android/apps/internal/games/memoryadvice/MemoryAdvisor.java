// Stand-in for the Android Games SDK memory-advice library's advisor (not served). It reads the state from the
// system's memory figures and from the last trim level the app was given (g, the name its caller uses).
package com.google.android.apps.internal.games.memoryadvice;

import android.app.ActivityManager;
import android.content.ComponentCallbacks2;
import android.content.Context;

public class MemoryAdvisor {
    public enum MemoryState { UNKNOWN, OK, APPROACHING_LIMIT, CRITICAL, BACKGROUNDED }

    private final ActivityManager activityManager;
    private volatile int trimLevel;

    public MemoryAdvisor(Context context) {
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    /** Records the trim level the app received (the library's hook for onTrimMemory). */
    public void g(int level) {
        trimLevel = level;
    }

    MemoryState getMemoryState() {
        int level = trimLevel;
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            return MemoryState.BACKGROUNDED;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(info);
        if (info.lowMemory || level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            return MemoryState.CRITICAL;
        }
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE
                || (info.threshold > 0 && info.availMem < 2 * info.threshold)) {
            return MemoryState.APPROACHING_LIMIT;
        }
        return MemoryState.OK;
    }
}

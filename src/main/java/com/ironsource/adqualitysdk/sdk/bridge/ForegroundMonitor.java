/*
 * Polls a dedicated HandlerThread to see which activity is on top of this app's task. It reports
 * when one tracked activity has stayed on top for at least the configured detection threshold, and
 * again when it leaves. startPolling posts pollTask, which calls the subclass's poll() and reposts
 * itself every 50 ms while running. Subclasses pass the top ComponentName to handleTopActivity,
 * which moves between two states held in backgrounded and lastCheckTime. Callback notifications go
 * through TaskRunner.post instead of being called directly on the poll thread.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.ViewConfiguration;

public abstract class ForegroundMonitor {
    /**
     * XOR key that decode mixes into every character along with the per-call seed.
     */
    public static long decodeKey = -3490038349237747203L;
    public HandlerThread pollThread;
    public Looper pollLooper;
    public Handler pollHandler;
    public ActivityManager activityManager;
    public String packageName;
    public long lastCheckTime;
    public MonitorCallback callback;

    public ForegroundMonitor(Context context, MonitorCallback callback) {
        // The sign of the CPU time adds -1, 0 or 1, so decode gets a seed of 44885, 44886 or
        // 44887.
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        this.activityManager = (ActivityManager) context.getSystemService(decode("",
                (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 44886).intern());
        packageName = context.getPackageName();
        this.callback = callback;
        startThread();
    }

    /**
     * Synchronized so that a caller thread and the poll thread see the same value of running.
     */
    public final synchronized void setRunning(boolean running) {
        this.running = running;
    }

    public final synchronized boolean isRunning() {
        return running;
    }

    public final synchronized void startPolling() {
        if (isRunning()) {
            return;
        }
        setRunning(true);
        // Zero makes the next sighting of the tracked activity start a fresh timing window.
        lastCheckTime = 0;
        // The first poll runs at once on the poll thread, and pollTask chains the later ones
        // itself.
        pollHandler.post(pollTask);
    }

    public final synchronized void stopPolling() {
        if (isRunning()) {
            setRunning(false);
            // Removes only a repost that is still queued; a poll already running finishes, then
            // its isRunning check ends the chain.
            pollHandler.removeCallbacks(pollTask);
        }
    }
    public boolean running = false;
    /**
     * True from the detection report until a poll finds the tracked activity no longer on top.
     */
    public boolean backgrounded = false;
    public BaseTask pollTask = new BaseTask() {
        @Override
        public void execute() throws Exception {
            poll();
            if (isRunning()) {
                // Reposting only while running lets stopPolling end the loop even when it races
                // with a poll in progress.
                getHandler(ForegroundMonitor.this).postDelayed(this, 50L);
            }
        }
    };

    public static Handler getHandler(ForegroundMonitor monitor) {
        return monitor.pollHandler;
    }

    // XORs each character with the position-scaled seed and the key.
    public static String decode(String s, int seed) {
        char[] source = s != null ? s.toCharArray() : null;
        // The loop keeps its seed and index in shared DecoderState fields, so the lock serializes
        // every decode that uses them.
        synchronized (DecoderState.lock) {
            DecoderState.seed = seed;
            char[] result = new char[source.length];
            DecoderState.index = 0;
            while (DecoderState.index < source.length) {
                int position = DecoderState.index;
                // Example: at position 2 with seed 44886, the character is XORed with 89772 and
                // then with the key, and the casts keep only the low 16 bits.
                result[position] = (char) (int) (source[position] ^ DecoderState.seed * position ^ decodeKey);
                DecoderState.index++;
            }
            return new String(result);
        }
    }

    public static boolean isTrackedActivity(ComponentName name) {
        if (name == null) {
            return false;
        }
        // The sign of the friction adds -1, 0 or 1 to the seed of the single class name that the
        // top activity is compared against, ignoring case.
        float scrollFriction = ViewConfiguration.getScrollFriction();
        return decode("",
                (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 56358).intern()
                .equalsIgnoreCase(name.getClassName());
    }

    public final void notifyCleared() {
        if (this.callback == null) {
            return;
        }
        TaskRunner.post(new Runnable() {
            @Override
            public final void run() {
                callback.onTrackedActivityLeft();
            }
        });
    }

    public final void startThread() {
        // Color.alpha(0) is 0, so the thread name is decoded with seed 53591.
        pollThread = new HandlerThread(decode("",
                53591 - Color.alpha(0)).intern());
        pollThread.start();
        pollLooper = pollThread.getLooper();
        pollHandler = new Handler(pollLooper);
    }

    public final void onTrackedActivityOnTop() {
        // Only the first sighting sets the start; later sightings keep it, so the time on top adds
        // up across polls.
        if (lastCheckTime == 0L) {
            lastCheckTime = System.currentTimeMillis();
        }
        // Example: with a 3000 ms threshold, detection fires on the first poll at least 3000 ms
        // after the first sighting. It fires only once, because backgrounded then closes this
        // path.
        if (hasExceededThreshold()) {
            backgrounded = true;
            notifyDetected();
        }
    }

    public final void notifyDetected() {
        if (this.callback == null) {
            return;
        }
        TaskRunner.post(new Runnable() {
            @Override
            public final void run() {
                callback.onTrackedActivityDetected();
            }
        });
    }

    public final boolean isSamePackage(String name) {
        return packageName.equalsIgnoreCase(name);
    }

    public final boolean hasExceededThreshold() {
        return System.currentTimeMillis() - lastCheckTime >= SdkSettings.getInstance().getDetectionThreshold();
    }

    public final void handleTopActivity(ComponentName name) {
        // Before detection, a top activity that is not tracked leaves lastCheckTime unchanged.
        if (!backgrounded && isTrackedActivity(name)) {
            onTrackedActivityOnTop();
            return;
        }
        if (backgrounded && !isTrackedActivity(name)) {
            // Clearing the start lets a later return of the tracked activity begin a new window.
            lastCheckTime = 0L;
            backgrounded = false;
            notifyCleared();
        }
    }

    /**
     * Runs on the poll thread about every 50 ms while running, and should hand the current top
     * activity to handleTopActivity.
     */
    public abstract void poll();
}

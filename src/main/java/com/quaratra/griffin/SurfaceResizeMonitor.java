/*
 * Sits between a GLSurfaceView and its SurfaceHolder to time surface lifecycle callbacks and log
 * them to Crashlytics. install swaps the view's own holder callback for surfaceCallback, which
 * forwards each event to the view, measures how long it took and records counters as Crashlytics
 * keys. A surfaceChanged call that repeats the last forwarded size and format is dropped instead
 * of forwarded. The note methods record pause, resume, focus and system UI times in uptime
 * milliseconds, and buildStateSummary adds them to each log line for context.
 */
package com.quaratra.griffin;

import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.DisplayCutout;
import android.view.SurfaceHolder;
import android.view.WindowInsets;

public class SurfaceResizeMonitor {
    public static GLSurfaceView glSurfaceView;
    /**
     * Size and format of the last surfaceChanged forwarded to the view. They start at zero and are
     * not reset when the surface is destroyed, so a recreated surface of the same size is skipped
     * too.
     */
    public static int lastWidth;
    public static int lastHeight;
    public static int format;
    public static boolean newSurface;
    public static int surfaceChangeCount;
    public static int sameSizeCount;
    /**
     * Longest forwarded surfaceChanged duration seen so far, in milliseconds.
     */
    public static long maxWaitMs;

    public static long resumeTime;
    public static long pauseTime;
    public static long focusTime;
    public static boolean hasFocus;
    public static long systemUiTime;
    /**
     * Stays -1 until noteSystemUiVisibility runs, and shows as ffffffff in the summary.
     */
    public static int systemUiVisibility = -1;

    // Milliseconds elapsed since the given uptime, or "never" if it was never recorded.
    public static String formatElapsed(long now, long then) {
        // Zero means the timestamp was never set; for example, now 5000 and then 3200 give
        // "1800ms".
        if (then == 0) return "never";
        long elapsed = now - then;
        return elapsed + "ms";
    }

    public static String getCutoutState() {
        // Without insets, as when the view isn't attached, the result is unknown; only whether a
        // cutout exists is reported.
        WindowInsets insets = glSurfaceView.getRootWindowInsets();
        if (insets == null) return "unknown";
        DisplayCutout cutout = insets.getDisplayCutout();
        return (cutout != null) ? "yes" : "no";
    }

    /**
     * Reads glSurfaceView through getCutoutState, so it needs install to have run first; it is
     * only called from the callbacks.
     */
    public static String buildStateSummary() {
        long now = SystemClock.uptimeMillis();
        return "resume=" + formatElapsed(now, resumeTime) +
            " pause=" + formatElapsed(now, pauseTime) +
            " focus=" + hasFocus + "@" + formatElapsed(now, focusTime) +
            " sysUi=0x" + Integer.toHexString(systemUiVisibility) + "@" + formatElapsed(now, systemUiTime) +
            " cutout=" + getCutoutState();
    }

    public static void noteFocus(boolean hasWindowFocus) {
        hasFocus = hasWindowFocus;
        focusTime = SystemClock.uptimeMillis();
    }

    public static void notePause() {
        pauseTime = SystemClock.uptimeMillis();
    }

    public static void noteResume() {
        resumeTime = SystemClock.uptimeMillis();
    }

    public static void noteSystemUiVisibility(int visibility) {
        systemUiVisibility = visibility;
        systemUiTime = SystemClock.uptimeMillis();
    }

    public static final SurfaceHolder.Callback2 surfaceCallback = new SurfaceHolder.Callback2() {

        public void surfaceCreated(SurfaceHolder holder) {
            newSurface = true;
            PlatformCrashlytics.addLog("surfaceCreated begin " + buildStateSummary());
            long t0 = SystemClock.uptimeMillis();
            glSurfaceView.surfaceCreated(holder);
            long elapsed = SystemClock.uptimeMillis() - t0;
            PlatformCrashlytics.addLog("surfaceCreated done in " + elapsed + "ms");
            PlatformCrashlytics.setIntValue("surface_last_created_wait_ms", (int)elapsed);
        }

        public void surfaceChanged(SurfaceHolder holder, int new_format, int width, int height) {
            surfaceChangeCount++;
            // Read before clearing, so the log can mark the first change after surfaceCreated.
            boolean hadNewSurface = newSurface;
            newSurface = false;

            // Same size and format as last time: don't forward to the view
            if (width == lastWidth && height == lastHeight && new_format == format) {
                // A recreated surface of unchanged size also takes this path, and the flag only
                // marks it in the log.
                sameSizeCount++;
                PlatformCrashlytics.addLog("surfaceChanged #" + surfaceChangeCount +
                    " skipped, still " + width + "x" + height +
                    (hadNewSurface ? " (new surface)" : "") + " " + buildStateSummary());
                PlatformCrashlytics.setIntValue("surface_change_count", surfaceChangeCount);
                PlatformCrashlytics.setIntValue("surface_same_size_count", sameSizeCount);
                return;
            }

            PlatformCrashlytics.addLog("surfaceChanged #" + surfaceChangeCount +
                " begin " + lastWidth + "x" + lastHeight + " -> " + width + "x" + height +
                (hadNewSurface ? " (new surface)" : "") + " " + buildStateSummary());

            long t0 = SystemClock.uptimeMillis();
            glSurfaceView.surfaceChanged(holder, new_format, width, height);
            long elapsed = SystemClock.uptimeMillis() - t0;

            // Updated only after the view has handled the change, so the next identical event is
            // skipped.
            lastWidth = width;
            lastHeight = height;
            format = new_format;

            if (elapsed > maxWaitMs) {
                maxWaitMs = elapsed;
            }

            PlatformCrashlytics.addLog("surfaceChanged #" + surfaceChangeCount +
                " done in " + elapsed + "ms");
            PlatformCrashlytics.setIntValue("surface_change_count", surfaceChangeCount);
            PlatformCrashlytics.setIntValue("surface_last_wait_ms", (int)elapsed);
            // Durations are cast to int for the Crashlytics int keys.
            PlatformCrashlytics.setIntValue("surface_max_wait_ms", (int)maxWaitMs);
        }

        public void surfaceDestroyed(SurfaceHolder holder) {
            PlatformCrashlytics.addLog("surfaceDestroyed begin " + buildStateSummary());
            long t0 = SystemClock.uptimeMillis();
            glSurfaceView.surfaceDestroyed(holder);
            PlatformCrashlytics.addLog("surfaceDestroyed done in " +
                (SystemClock.uptimeMillis() - t0) + "ms");
        }

        public void surfaceRedrawNeeded(SurfaceHolder holder) {
            glSurfaceView.surfaceRedrawNeeded(holder);
        }

        public void surfaceRedrawNeededAsync(SurfaceHolder holder, Runnable finishDrawing) {
            glSurfaceView.surfaceRedrawNeededAsync(holder, finishDrawing);
        }
    };

    public static void install(GLSurfaceView view) {
        // Ignores null, and ignores any later install while a view is already held, so only the
        // first view is monitored.
        if (view == null || glSurfaceView != null) return;

        glSurfaceView = view;
        SurfaceHolder holder = view.getHolder();
        // Route the view's own surface callbacks through the monitor.
        holder.removeCallback(view);
        // Removing the view first keeps it from getting each event twice, once directly and once
        // forwarded.
        holder.addCallback(surfaceCallback);
    }
}

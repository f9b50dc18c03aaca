/*
 * Reports activity lifecycle events to a SessionTracker as JSON payloads. Each callback builds a
 * small JSON object holding the activity's class name through buildActivityInfo. It passes that
 * object to SessionTracker.trackEvent together with an event label produced by decode. decode
 * derives text from a character string and an integer by a per-position XOR. Its loop state lives
 * in static fields of XorCipherState, so it holds that class's lock while it runs.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActivityTracker
        implements ForegroundListener {
    public SessionTracker tracker;

    public ActivityTracker(SessionTracker tracker) {
        this.tracker = tracker;
    }

    /**
     * Builds a one-entry JSON object whose value is the activity's fully qualified class name. If
     * JSONObject.put throws, the error is logged and the object is returned without that entry, so
     * callers never see a JSONException.
     */
    public static JSONObject buildActivityInfo(Activity activity) {
        JSONObject info = new JSONObject();
        try {
            info.put(decode("", MotionEvent.axisFromString("") + 52362).intern(), activity.getClass().getName());
        } catch (JSONException e) {
            String tag = decode("", View.MeasureSpec.makeMeasureSpec(0, 0) + 51647).intern();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            DebugLog.logError(tag, decode("", 60272 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)).intern());
        }
        int next = counter + 25;
        index = next % 128;
        int parity = next % 2;
        return info;
    }

    @Override
    public final void onActivityCreated(Activity activity) {
        int next = counter + 65;
        index = next % 128;
        int parity = next % 2;
        // The same builder serves created and paused events, so both payloads share one shape and
        // differ only in the event label.
        this.tracker.trackEvent(decode("", 42589 - KeyEvent.normalizeMetaState(0)).intern(), buildActivityInfo(activity));
        int check = counter + 73;
        index = check % 128;
        if ((check % 2 == 0 ? 1 : 0) != 1) {
            return;
        }
        try {
            int crash = 52 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        int next = counter + 5;
        index = next % 128;
        int parity = next % 2;
        this.tracker.trackEvent(decode("", (ViewConfiguration.getPressedStateDuration() >> 16) + 57487).intern(), buildActivityInfo(activity));
        int check = index + 91;
        counter = check % 128;
        if ((check % 2 != 0 ? 1 : 0) != 0) {
            try {
                ((ActivityTracker) null).superHashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }

    /**
     * 64-bit mask for decode; after the cast to char only its low 16 bits reach each output
     * character.
     */
    public static long key = 8491871746348724276L;
    public static int counter;
    public static int index = 1;

    // Decodes an obfuscated string constant with a position-dependent XOR.
    public static String decode(String data, int shift) {
        char[] c = data != null ? data.toCharArray() : null;
        // The lock is held for the whole loop because multiplier and position are static fields
        // shared with the other decoders in this package; without it two threads would overwrite
        // each other's position.
        synchronized (XorCipherState.lock) {

            XorCipherState.multiplier = shift;
            char[] out = new char[c.length];
            XorCipherState.position = 0;
            while (true) {
                int position = XorCipherState.position;
                if (position >= c.length) {
                    return new String(out);
                }
                // Each output char is input XOR (shift times position) XOR key, cut to 16 bits by
                // the cast; for example with shift 3 at position 2 the input char is XORed with 6
                // and with the low 16 bits of key.
                out[position] = (char) (c[position] ^ XorCipherState.multiplier * position ^ key);
                XorCipherState.position++;
            }
        }
    }
}

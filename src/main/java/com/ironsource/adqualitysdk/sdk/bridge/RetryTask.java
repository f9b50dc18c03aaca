/*
 * Calls SessionTracker.sendPendingEvents on the handler where ConnectivityCallback posted it. If
 * sending throws, the exception is logged, the session is told the send failed, and run returns
 * normally so the throwable never reaches the handler. The decode helper uses the same
 * per-position XOR as ActivityTracker's, with this class's own key. The same input therefore gives
 * different text in the two classes.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;
import android.view.ViewConfiguration;

public final class RetryTask extends BaseTask {


    public ConnectivityCallback owner;

    public RetryTask(ConnectivityCallback owner) {

        this.owner = owner;
    }

    @Override
    public final void run() {
        int next = index + 47;
        RetryTask.counter = next % 128;
        int odd = next % 2 != 0 ? 1 : 0;
        try {
            if (odd != 0) {
                SessionTracker.sendPendingEvents(this.owner.tracker);
                ((RetryTask) null).superHashCode();
            } else {
                SessionTracker.sendPendingEvents(this.owner.tracker);
            }
        } catch (Throwable exception) {
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            DebugLog.logException(decode("", 63618 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)).intern(), decode("", View.MeasureSpec.getMode(0) + 2749).intern(), exception);
            // The session learns of the failure here; the return skips the rest of run.
            SessionTracker.onSendFailed(this.owner.tracker);
            return;
        }
        int check = RetryTask.counter + 45;
        index = check % 128;
        if ((check % 2 == 0 ? 1 : 0) != 1) {
            return;
        }
        try {
            int crash = 82 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }

    /**
     * Low 16 bits of this mask reach each output char; it differs from ActivityTracker.key, so the
     * same data and shift decode differently.
     */
    public static long key = 5745693631808983365L;
    public static int counter;
    public static int index = 1;

    // Decodes an obfuscated string constant with a position-dependent XOR.
    public static String decode(String data, int shift) {
        char[] c = data != null ? data.toCharArray() : null;
        // Takes the same XorCipherState.lock as ActivityTracker.decode, since both write its
        // static multiplier and position.
        synchronized (XorCipherState.lock) {

            XorCipherState.multiplier = shift;
            char[] out = new char[c.length];
            XorCipherState.position = 0;
            while (true) {
                int position = XorCipherState.position;
                if (position >= c.length) {
                    return new String(out);
                }
                // Output char equals input XOR (shift times position) XOR key, cut to 16 bits. At
                // position 0 the shift term is zero, so only the key's low 16 bits change the
                // first char.
                out[position] = (char) (c[position] ^ XorCipherState.multiplier * position ^ RetryTask.key);
                XorCipherState.position++;
            }
        }
    }
}

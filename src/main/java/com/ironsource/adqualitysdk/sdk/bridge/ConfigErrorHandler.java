/*
 * Receives configuration failures from ConfigHolder, which InitRunnable registers it with, and
 * turns each one into an init error on the owning controller. The message for each error comes
 * from decodeText. That method shifts every char, can rotate the array left, and can reverse it,
 * all under a shared lock. Both callbacks advance two shared static counters, and the parity of
 * the new sum picks which of two argument sets is used.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.AudioTrack;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;

public final class ConfigErrorHandler implements ConfigHolder.Callback {

    public InitRunnable outer;

    public ConfigErrorHandler(InitRunnable outer) {
        this.outer = outer;
    }

    /**
     * The amount subtracted from every char after shift is added, so each char changes by shift
     * minus shiftAmount; for example, shift 111 gives a net +100, wrapping within the 16-bit char
     * range.
     */
    public static int shiftAmount = 11;
    /**
     * These counters are static, so all instances share them. Each callback reads one counter and
     * writes the other, so the order of calls decides which branch runs.
     */
    public static int networkCounter;
    public static int timeoutCounter = 1;

    /**
     * Reads exactly offset chars from s, so s needs at least that many; a null s fails as soon as
     * offset is positive. A positive index rotates left by index and must not exceed offset; for
     * example, offset 5 and index 2 turn abcde into cdeab. Reversal happens after the rotation.
     */
    public static String decodeText(String s, int offset, int shift, int index, boolean reverse) {
        char[] chars_s = null;
        if (s != null) chars_s = s.toCharArray();
        // The lock guards FlagDecodeState's static index, current and rotation, which every caller
        // of this method uses.
        synchronized (FlagDecodeState.lock) {
            char[] store = new char[offset];
            FlagDecodeState.index = 0;
            while (FlagDecodeState.index < offset) {
                FlagDecodeState.current = chars_s[FlagDecodeState.index];
                store[FlagDecodeState.index] =
                        (char) (FlagDecodeState.current + shift);
                store[FlagDecodeState.index] =
                        (char) (store[FlagDecodeState.index] - shiftAmount);
                FlagDecodeState.index = FlagDecodeState.index + 1;
            }
            if (index > 0) {
                FlagDecodeState.rotation = index;
                char[] obfuscated = new char[offset];
                System.arraycopy(store, 0, obfuscated, 0,
                        offset);
                System.arraycopy(obfuscated, 0, store,
                        offset - FlagDecodeState.rotation, FlagDecodeState.rotation);
                System.arraycopy(obfuscated, FlagDecodeState.rotation,
                        store, 0, offset - FlagDecodeState.rotation);
            }
            if (reverse) {
                char[] obfuscated = new char[offset];
                FlagDecodeState.index = 0;
                while (FlagDecodeState.index < offset) {
                    obfuscated[FlagDecodeState.index] = store[offset - FlagDecodeState.index - 1];
                    FlagDecodeState.index = FlagDecodeState.index + 1;
                }
                store = obfuscated;
            }
            return new String(store);
        }
    }

    /** No internet connection */
    @Override
    public final void reportNoNetwork() {
        // The new value is networkCounter plus 53; taken modulo 128, it becomes timeoutCounter.
        // From a starting value of 0, the sum is 53, which is odd, so the first branch runs and
        // timeoutCounter becomes 53.
        int next = networkCounter + 53;
        timeoutCounter = next % 128;
        if (next % 2 != 0) {
            // The length, shift and rotation each come from a platform call combined with a
            // constant, so the message depends on what those calls return.
            outer.owner.reportInitError(ISAdQualityInitError.NO_NETWORK_CONNECTION, decodeText("",
                    KeyEvent.getDeadChar(0, 0) + 21, ExpandableListView.getPackedPositionType(0L) + 111,
                    Long.compare(ExpandableListView.getPackedPositionForGroup(0), 0L) + 9,
                    true).intern());
        } else {
            outer.owner.reportInitError(ISAdQualityInitError.NO_NETWORK_CONNECTION, decodeText("",
                    119 >>> KeyEvent.getDeadChar(1, 0), ExpandableListView.getPackedPositionType(0L) + 93,
                    121 >> Long.compare(ExpandableListView.getPackedPositionForGroup(1), 1L),
                    true).intern());
        }
    }

    /** Configuration fetch timeout */
    @Override
    public final void reportConfigTimeout() {
        // This mirrors reportNoNetwork but writes networkCounter and takes the first branch on an
        // even sum. For example, if timeoutCounter is 53, the sum is 100, which is even, so the
        // first branch runs and networkCounter becomes 100.
        int next = timeoutCounter + 47;
        networkCounter = next % 128;
        if (next % 2 == 0) {
            // The min volume is reduced to its sign, -1, 0 or 1, and that sign adjusts the shift.
            float minVolume = AudioTrack.getMinVolume();
            outer.owner.reportInitError(ISAdQualityInitError.CONFIG_LOAD_TIMEOUT, decodeText("",
                    (ViewConfiguration.getDoubleTapTimeout() >> 16) + 35,
                    103 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                    Long.compare(ExpandableListView.getPackedPositionForChild(0, 0), 0L) + 18,
                    true).intern());
        } else {
            float minVolume = AudioTrack.getMinVolume();
            // Unlike the other branch, this call passes false for reverse, so only the shift and
            // the rotation apply. The shift comes from dividing 71 by the sign of the comparison
            // with 2.0.
            outer.owner.reportInitError(ISAdQualityInitError.CONFIG_LOAD_TIMEOUT, decodeText("",
                    (ViewConfiguration.getDoubleTapTimeout() + 55) * 95,
                    71 / (minVolume > 2.0F ? 1 : minVolume == 2.0F ? 0 : -1),
                    Long.compare(ExpandableListView.getPackedPositionForChild(0, 1), 0L) + 95,
                    false).intern());
        }
    }
}

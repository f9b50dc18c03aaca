/*
 * Forwards each layout change of a view to the ad view tracker. The static index and counter are
 * stepped on every callback. Any error is logged with two messages built by decrypt, which works
 * on LongCipher's shared state under its lock using the static key.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.View;

public final class VisibilityChangeListener implements View.OnLayoutChangeListener {

    public AdViewTracker adViewTracker;

    public VisibilityChangeListener(AdViewTracker adViewTracker) {
        this.adViewTracker = adViewTracker;
    }

    public static long key = -8403836060892959640L;
    public static int index = 0;
    public static int counter = 1;

    /**
     * Decodes {@code data}; the first four chars of the expanded buffer are the key block
     * and are not part of the result.
     */
    public static String decrypt(String data, int offset) {
        char[] input = data != null ? data.toCharArray() : null;
        // The lock guards LongCipher's static index and offset, which serve as the loop's
        // counters.
        synchronized (LongCipher.lock) {
            char[] chars = LongCipher.expand(key, input, offset);
            LongCipher.index = 4;
            while (true) {
                int position = LongCipher.index;
                if (position >= chars.length) {
                    return new String(chars, 4, chars.length - 4);
                }
                position -= 4;
                LongCipher.offset = position;
                int current = LongCipher.index;
                // Each char from index 4 on is XORed with one of the first four chars, chosen by
                // index mod 4, and with its zero-based data offset times key; the result is cut to
                // 16 bits. For example, index 6 uses chars[2] and offset 2, so 2 * key.
                chars[current] = (char) (int) (chars[current] ^ chars[current % 4] ^ LongCipher.offset * key);
                LongCipher.index++;
            }
        }
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int step = index + 125;
        counter = step % 128;
        try {
            if (step % 2 == 0) {
                this.adViewTracker.onViewLayoutChanged(view);
                // calls through a null reference, so this branch ends in a NullPointerException
                ((VisibilityChangeListener) null).superHashCode();
            } else {
                this.adViewTracker.onViewLayoutChanged(view);
            }
            index = (counter + 81) % 128;
        } catch (Throwable error) {
            ErrorReporter.logError(decrypt("", View.MeasureSpec.getSize(0)).intern(), decrypt("", Color.blue(0)).intern(), error, false);
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

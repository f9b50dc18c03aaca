/*
 * Handles layout changes by asking an impression tracker what it finds for a target object. When
 * at least one match exists, it may detach itself from the tracked view, then reports the matches
 * and records an impression for the first one. The static branch fields are stepped on each pass
 * and choose which removal path runs. Any error is caught and logged with two messages built by
 * decrypt, which mixes a per-call state and key with the static key fields.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

public final class LayoutChangeTracker implements View.OnLayoutChangeListener {
    public static int branchState = 1;
    public static int branchCounter;
    public Object target;

    public ImpressionTracker tracker;

    /**
     * default constructor
     * @param impressionTracker tracker class used to track changes in visibility
     * @param target target object that is under analyzation
     */
    public LayoutChangeTracker(ImpressionTracker impressionTracker, Object target) {
        this.tracker = impressionTracker;
        this.target = target;
    }

    public static long longKey;
    public static char charKey;
    public static int intKey = -808556465;
    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        try {
            List list = new ArrayList();
            // The tracker fills the list with what it finds for the target; an empty list ends the
            // callback without detaching the listener or reporting anything.
            this.tracker.collectMatches(this.target, list);
            if (list.size() <= 0) {
                return;
            }
            View trackedView = this.tracker.findView(this.target);
            if (trackedView != null) {
                int step = branchState + 15;
                branchCounter = step % 128;
                // Unless the tracker's settings say to keep it, the listener is detached here, so
                // later layouts of the tracked view no longer reach this callback.
                if (!ImpressionTracker.ViewVisibility.keepsListener(ImpressionTracker.getSettings(this.tracker))) {
                    int next = branchCounter + 79;
                    branchState = next % 128;
                    if (next % 2 == 0) {
                        trackedView.removeOnLayoutChangeListener(this);
                        // calls through a null reference, so this branch ends in a NullPointerException
                        ((LayoutChangeTracker) null).superHashCode();
                    } else {
                        trackedView.removeOnLayoutChangeListener(this);
                    }
                }
            }
            ImpressionTracker.onMatchesFound(this.tracker, this.target, list);
            // Only the first match becomes the impression subject; the earlier size check
            // guarantees the list is not empty here.
            this.tracker.reportImpression(new org.json.b(), list.get(0), this.target);
            branchCounter = (branchState + 3) % 128;
        } catch (Throwable error) {
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            ErrorReporter.logError(decrypt("", 565102768 - TextUtils.lastIndexOf("", '0', 0), (char) (11981 - (ViewConfiguration.getScrollDefaultDelay() >> 16)), "", "").intern(), decrypt("", (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) - 1304122441, (char) TextUtils.getTrimmedLength(""), "", "").intern(), error, false);
        }
    }

    /**
     * Decodes {@code data} with a four-char state seeded from {@code state}, {@code seed},
     * {@code keyText} and {@code shift}.
     */
    public static String decrypt(String state, int shift, char seed, String keyText, String data) {
        char[] input = data != null ? data.toCharArray() : null;
        char[] key = keyText != null ? keyText.toCharArray() : null;
        char[] seedChars = state != null ? state.toCharArray() : null;
        // The lock guards CharCipher's static index and last, which the loop uses as shared
        // working state; the state and key arrays are cloned so the loop works on copies.
        synchronized (CharCipher.lock) {
            char[] stateChars = seedChars.clone();
            char[] keyChars = key.clone();
            stateChars[0] = (char) (seed ^ stateChars[0]);
            keyChars[2] += (char) shift;
            int length = input.length;
            char[] output = new char[length];
            CharCipher.index = 0;
            while (true) {
                int position = CharCipher.index;
                if (position >= length) {
                    return new String(output);
                }
                int second = (position + 2) % 4;
                int third = (position + 3) % 4;
                // Each step combines the state char at position mod 4 with the key char two places
                // ahead, keeping the result below 65535; the quotient of the neighbouring product
                // becomes the new key char. For example, position 5 reads state slot 1 and key
                // slot 3, then writes slot 0 of both arrays.
                char mixed = CharCipher.last = (char) ((stateChars[position % 4] * 32718 + keyChars[second]) % 65535);
                keyChars[third] = (char) ((stateChars[third] * 32718 + keyChars[second]) / 65535);
                stateChars[third] = mixed;
                int current = CharCipher.index;
                // The input char is XORed with the freshly written state slot and the three static
                // key fields; the long result is cut to its low 16 bits by the casts.
                output[current] = (char) (int) (input[current] ^ stateChars[third] ^ longKey ^ intKey ^ charKey);
                CharCipher.index = current + 1;
            }
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

/*
 * Holds a value string, a label and two flags behind accessors that also advance shared static
 * counters. The label starts as the output of decrypt, which runs sixteen rounds over each
 * consecutive pair of chars with four static 16-bit keys and keeps the first n chars. Only the
 * label accessors are synchronized; the other accessors read and write plain fields.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

public final class TextCipher {

    /**
     * key0 and key1 mix into the first char of each pair and key2 and key3 into the second.
     */
    public static char key0 = '\ubb61';

    public static char key1 = '\u15b6';

    public static char key2 = '\u1f4a';

    public static char key3 = '\ub5ad';

    // Counters that drive the opaque checks below; on certain values those checks fail on purpose.
    public static int branchState;

    public static int branchSeed = 1;

    public String value = "";

    /**
     * Decrypted again on every construction, with a length derived from a ViewConfiguration value.
     */
    public String label = decrypt("", 7 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern();

    public boolean enabled = true;

    public boolean active = false;

    // Decrypts pairs of chars with 16 TEA-style rounds and keeps the first n chars.
    public static String decrypt(String charSequence, int n) {
        char[] array = charSequence != null ? charSequence.toCharArray() : null;
        // TeaCipherState.index is a shared static, so the whole pass runs under this lock.
        synchronized (TeaCipherState.lock) {
            char[] result = new char[array.length];
            TeaCipherState.index = 0;
            char[] block = new char[2];
            // Input length must be even, since each step reads two chars.
            while (TeaCipherState.index < array.length) {
                int position = TeaCipherState.index;
                block[0] = array[position];
                position++;
                block[1] = array[position];
                // The round constant starts at 58224 and drops by 40503 each round; stored results
                // wrap to 16 bits because the compound assignment narrows to char.
                int n2 = 58224;
                for (int i3 = 0; i3 < 16; i3++) {
                    // The second char is updated from the first, then the first from the new
                    // second, one round at a time.
                    block[1] -= block[0] + n2 ^ (block[0] << 4) + key2 ^ (block[0] >>> 5) + key3;
                    block[0] -= block[1] + n2 ^ (block[1] << 4) + key0 ^ (block[1] >>> 5) + key1;
                    n2 -= 40503;
                }
                int next = TeaCipherState.index;
                result[next] = block[0];
                result[next + 1] = block[1];
                TeaCipherState.index = next + 2;
            }
            // n must not exceed the input length, or the String constructor throws.
            return new String(result, 0, n);
        }
    }

    public final String getValue() {
        int n = TextCipher.branchSeed + 121;
        int state = TextCipher.branchState = n % 128;
        String value = this.value;
        int n2 = state + 53;
        TextCipher.branchSeed = n2 % 128;
        if (n2 % 2 != 0) {
            return value;
        }
        ((TextCipher) null).baseHashCode();
        return value;
    }

    /**
     * Synchronized with getLabel so a reader never races a writer on this instance; value and the
     * flags lack this.
     */
    public final synchronized void setLabel(final String label) {
        int seed = TextCipher.branchSeed;
        int n = seed + 25;
        TextCipher.branchState = n % 128;
        this.label = label;
        int n2 = seed + 23;
        TextCipher.branchState = n2 % 128;
        if (n2 % 2 == 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    public final synchronized String getLabel() {
        int state = TextCipher.branchState;
        int n = state + 123;
        TextCipher.branchSeed = n % 128;
        String label = this.label;
        if (n % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        state += 37;
        TextCipher.branchSeed = state % 128;
        return label;
    }

    public final boolean isEnabled() {
        int seed = TextCipher.branchSeed;
        int n = seed + 73;
        TextCipher.branchState = n % 128;
        boolean enabled = this.enabled;
        int n2 = seed + 15;
        TextCipher.branchState = n2 % 128;
        return enabled;
    }

    public final boolean isActive() {
        int n = TextCipher.branchSeed + 115;
        int state = TextCipher.branchState = n % 128;
        boolean active = this.active;
        int n2 = state + 15;
        TextCipher.branchSeed = n2 % 128;
        if (n2 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return active;
    }

    public final void setValue(final String value) {
        int n = TextCipher.branchState + 103;
        TextCipher.branchSeed = n % 128;
        boolean even = n % 2 == 0;
        this.value = value;
        if (even) {
            ((TextCipher) null).baseHashCode();
        }
    }

    public final void setEnabled(final boolean enabled) {
        int n = TextCipher.branchState + 81;
        int seed = TextCipher.branchSeed = n % 128;
        this.enabled = enabled;
        int n2 = seed + 31;
        TextCipher.branchState = n2 % 128;
        if (n2 % 2 == 0) {
            return;
        }
        int quotient = 89 / 0;
    }

    public final void setActive(final boolean active) {
        int seed = TextCipher.branchSeed;
        int n = seed + 47;
        TextCipher.branchState = n % 128;
        this.active = active;
        int n2 = seed + 39;
        TextCipher.branchState = n2 % 128;
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}

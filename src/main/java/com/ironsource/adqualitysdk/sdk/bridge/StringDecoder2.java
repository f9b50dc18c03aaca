/*
 * Rebuilds strings from slices of the shared keyChars table and uses them to read one value from
 * SharedPreferences, caching it in static fields. decode applies its steps in a fixed order: bit
 * expansion, rotation, reversal, then shift. getStoredValue first resolves prefsName by probing
 * for a class, then reads preferences only if that name matches. decode's loops share the counter
 * DecodeLock.index and so run under DecodeLock.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

public final class StringDecoder2 {
    /**
     * Once this is non-null, getStoredValue returns it without reading preferences again.
     */
    public static String cachedValue;
    /**
     * Every decode call copies its slice from this table, so a spec's offset plus length must lie
     * within it or arraycopy throws.
     */
    public static char[] keyChars;
    /**
     * Resolved once by getStoredValue; later calls skip the probe while it is non-null.
     */
    public static String prefsName;
    /**
     * Only read here, for parity tests that pick branches.
     */
    public static int seed = 1;

    /**
     * Rebuilds a string from a slice of the key table. spec holds offset, length, shift and rotation;
     * bits marks the characters that get an extra low bit; reverse flips the result.
     */
    public static String decode(int[] spec, String bits, boolean reverse) {
        try {
            // bits is turned into one byte per character, where a 1 adds the extra low bit at that
            // position; it needs at least length entries.
            byte[] bitBytes = bits != null ? bits.getBytes("") : null;
            String result;
            // Every loop steps the shared DecodeLock.index, so the whole decode stays under the
            // lock; concurrent calls would otherwise overwrite each other's counter.
            synchronized (DecodeLock.lock) {
                int offset = spec[0];
                int length = spec[1];
                int shift = spec[2];
                int rotation = spec[3];
                char[] chars = new char[length];
                System.arraycopy(keyChars, offset, chars, 0, length);
                if (bitBytes != null) {
                    char[] expanded = new char[length];
                    DecodeLock.index = 0;
                    char previous = '\0';
                    while (DecodeLock.index < length) {
                        int index = DecodeLock.index;
                        if (bitBytes[index] == 1) {
                            // Each output is twice the stored char, plus the flagged bit, minus
                            // the previous output, so the loop must run front to back. Example:
                            // stored 50, previous 0, bit 1 gives 101; then stored 60, bit 0 gives
                            // 120 − 101 = 19.
                            expanded[index] = (char) ((chars[index] << 1) + 1 - previous);
                        } else {
                            expanded[index] = (char) ((chars[index] << 1) - previous);
                        }
                        previous = expanded[index];
                        DecodeLock.index = index + 1;
                    }
                    chars = expanded;
                }
                // Rotates left by rotation places: with length 5 and rotation 2, "abcde" becomes
                // "cdeab". rotation must not exceed length, or tail goes negative.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int tail = length - rotation;
                    System.arraycopy(copy, 0, chars, tail, rotation);
                    System.arraycopy(copy, rotation, chars, 0, tail);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    DecodeLock.index = 0;
                    while (DecodeLock.index < length) {
                        int index = DecodeLock.index;
                        reversed[index] = chars[length - index - 1];
                        DecodeLock.index = index + 1;
                    }
                    chars = reversed;
                }
                // The shift is subtracted last, after rotation and reversal; a shift of 3 turns
                // 'd' into 'a'.
                if (shift > 0) {
                    DecodeLock.index = 0;
                    while (DecodeLock.index < length) {
                        int index = DecodeLock.index;
                        chars[index] -= spec[2];
                        DecodeLock.index = index + 1;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable th) {
            // Rethrows the original throwable unchanged, checked or not, so callers see the exact
            // cause rather than a wrapper.
            throw rethrow(th);
        }
    }

    public static String getStoredValue(Context context) {
        // With seed at its initial 1, step is 82 and even, so control takes the cached-value check
        // rather than the first branch.
        int base = seed;
        int step = base + 81;
        int stepMod = step % 128;
        if (step % 2 != 0) {
            String current = cachedValue;
            // Divides by zero on purpose, so this branch always throws.
            int trap = 67 / 0;
            if (current != null) {
                return cachedValue;
            }
        } else if (cachedValue != null) {
            return cachedValue;
        }
        // Class.forName tests whether a class named by a decoded string loads; if anything in the
        // probe throws, the catch falls back to a different decoded name.
        if (prefsName == null) {
            int next = base + 1;
            int nextMod = next % 128;
            try {
                String found;
                if (next % 2 != 0) {
                    Class.forName(decode(new int[0], "", true).intern());
                    found = decode(new int[0], "", true);
                } else {
                    Class.forName(decode(new int[0], "", false).intern());
                    found = decode(new int[0], "", false);
                }
                prefsName = found.intern();
            } catch (Throwable th) {
                prefsName = decode(new int[0], "", true).intern();
            }
        }
        // Preferences are read only when the chosen name matches; otherwise cachedValue is
        // returned as it stands. getString returns null for an absent key, and a null result
        // leaves a later call free to try again.
        if (prefsName.equals(decode(new int[0], "", false).intern())) {
            int lookup = seed + 67;
            int lookupMod = lookup % 128;
            cachedValue = context.getSharedPreferences(decode(new int[0], "", false).intern(), 0).getString(lookup % 2 != 0 ? decode(new int[0], "", false).intern() : decode(new int[0], "", false).intern(), null);
        }
        return cachedValue;
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The RuntimeException return type lets callers write throw rethrow(th); the call itself
        // never returns.
        throw (T) th;
    }

    public static void initKeys() {
        keyChars = new char[0];
    }

    static {
        // initKeys fills keyChars before the other fields are reset, so the table is ready before
        // any decode.
        initKeys();
        cachedValue = null;
        prefsName = null;
        int i = seed + 91;
        int iMod = i % 128;
        int iParity = i % 2;
    }

}

/*
 * Holds one item parsed from a JSON object: a key, an optional nested object, a list of strings
 * and a value, with both strings pooled through StringInterner. Each JSON key comes from decode,
 * which maps every input character through the shared table, subtracts offset and emits the
 * characters in reverse input order. decode keeps its loop state in ArrayDecoderState under that
 * class's lock. The accessors step the shared static counters shift and stateIndex.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class Entry {

    /** Select which input {@link #decode} reads: the byte string, the char string or the int array. */
    public static boolean bytesMode = true, charsMode = true;
    /** Subtracted from every character read from the lookup table. */
    public static int offset = 48;
    /** Counters stepped by the accessors; their parity guards trap branches. */
    public static int shift = 0;
    public static int stateIndex = 1;
    /** Lookup table read by {@link #decode}. */
    public static char[] table = {};

    public String key;
    public JSONObject extras;
    public List<String> values;
    public String value;

    /**
     * data must be non-null. extras can be null, because optJSONObject returns null when the key
     * does not hold an object.
     */
    public Entry(JSONObject data) {
        this.key = StringInterner.intern(data.optString(decode(127 + Color.green(0), null, null, "").intern()));
        this.extras = data.optJSONObject(decode(127 + (ViewConfiguration.getScrollDefaultDelay() >> 16), null, null, "").intern());
        this.values = JsonHelper.getStringList(data, decode(127 - KeyEvent.keyCodeFromString(""), null, null, "").intern(), new ArrayList<>());
        this.value = StringInterner.intern(data.optString(decode(127 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), null, null, "").intern()));
    }

    /**
     * Reads exactly one input: key2's bytes when charsMode is set, otherwise table2's characters
     * when bytesMode is set, otherwise the bias array.
     */
    public static String decode(int id, int[] bias, String table2, String key2) {
        try {
            // Decodes the scrambled keys used to look up entry values, reading the chosen input back to front
            byte[] bytes = key2 != null ? key2.getBytes("") : null;
            char[] charArray = table2 != null ? table2.toCharArray() : null;
            String result;
            synchronized (ArrayDecoderState.lock) {
                char[] lookup = table;
                int delta = offset;
                String decoded;
                if (charsMode) {
                    // Output i comes from input position length - 1 - i, so the input is reversed.
                    // With id 127, offset 48 and bytes {2, 5}, out[0] is table[132] - 48 and
                    // out[1] is table[129] - 48.
                    char[] out = new char[bytes.length];
                    ArrayDecoderState.length = out.length;
                    ArrayDecoderState.index = 0;
                    while (ArrayDecoderState.index < ArrayDecoderState.length) {
                        out[ArrayDecoderState.index] = (char) (lookup[id + bytes[(ArrayDecoderState.length - 1) - ArrayDecoderState.index]] - delta);
                        ArrayDecoderState.index++;
                    }
                    decoded = new String(out);
                } else if (bytesMode) {
                    char[] out = new char[charArray.length];
                    ArrayDecoderState.length = out.length;
                    ArrayDecoderState.index = 0;
                    while (ArrayDecoderState.index < ArrayDecoderState.length) {
                        // Here id is subtracted from the character rather than added, so a char c
                        // reads table[c - id].
                        out[ArrayDecoderState.index] = (char) (lookup[charArray[(ArrayDecoderState.length - 1) - ArrayDecoderState.index] - id] - delta);
                        ArrayDecoderState.index++;
                    }
                    decoded = new String(out);
                } else {
                    char[] out = new char[bias.length];
                    ArrayDecoderState.length = out.length;
                    ArrayDecoderState.index = 0;
                    while (ArrayDecoderState.index < ArrayDecoderState.length) {
                        // Same indexing as the char path, applied to the int array.
                        out[ArrayDecoderState.index] = (char) (lookup[bias[(ArrayDecoderState.length - 1) - ArrayDecoderState.index] - id] - delta);
                        ArrayDecoderState.index++;
                    }
                    decoded = new String(out);
                }
                result = decoded;
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the list itself. Starting from stateIndex 1, shift becomes 80 and stateIndex becomes
     * 69.
     */
    public final List<String> getValues() {
        int i = stateIndex + 79;
        shift = i % 128;
        List<String> list = this.values;
        int next = shift + 117;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return list;
    }

    /**
     * Starting from stateIndex 1, shift ends at 2.
     */
    public final String getKey() {
        int index = stateIndex;
        int i = index + 57;
        shift = i % 128;
        String str;
        if (i % 2 == 0) {
            str = this.key;
        } else {
            str = this.key;
            int length = ((Object[]) null).length;
        }
        shift = (index + 1) % 128;
        return str;
    }

    /**
     * Can return null when the JSON held no object under its key. Starting from shift 0,
     * stateIndex becomes 29.
     */
    public final JSONObject getExtras() {
        int i = shift + 29;
        stateIndex = i % 128;
        JSONObject result;
        if (i % 2 != 0) {
            result = this.extras;
        } else {
            result = this.extras;
            ((Entry) null).hashCode();
        }
        return result;
    }

    /**
     * Starting from shift 0, stateIndex ends at 3.
     */
    public final String getValue() {
        int current = shift;
        stateIndex = (current + 45) % 128;
        String str = this.value;
        int i = current + 3;
        stateIndex = i % 128;
        if (i % 2 != 0) {
            return str;
        }
        int trap = 94 / 0;
        return str;
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so checked throwables pass through. The
        // RuntimeException return type lets callers write throw sneakyThrow(...) to end a code
        // path.
        throw (T) thrown;
    }
}

/*
 * Pairs a text with a count. createIfEnabled creates an instance only while AdQualityController
 * reports itself enabled, and returns null otherwise. toString joins the text, a separator
 * produced by decode and the count. decode maps stored codes through decodeTable under
 * ArrayDecoderState.lock. The static flowCounter and flowSeed counters change on most calls.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;

import java.io.UnsupportedEncodingException;

public final class CountedText {
    public String text;
    public int count;

    public static int flowCounter;
    public static int flowSeed = 1;

    /**
     * Configuration for decode: each table entry found is reduced by decodeShift, and the two
     * flags choose which input form is read.
     */
    public static int decodeShift = 1;
    public static char[] decodeTable = {';'};
    public static boolean decodeFromChars = true;
    public static boolean decodeFromBytes = true;

    // Decodes an obfuscated string constant through the lookup table.
    public static String decode(int offset, int[] codes, String chars, String bytes) {
        try {
            byte[] byteInput = bytes != null ? bytes.getBytes("ISO-8859-1") : null;
            char[] charInput = chars != null ? chars.toCharArray() : null;
            String result;
            // The lock guards ArrayDecoderState, whose shared length and index fields act as the
            // loop variables.
            synchronized (ArrayDecoderState.lock) {
                char[] table = decodeTable;
                int shift = decodeShift;
                // Sources are tried in a fixed order: the bytes string when decodeFromBytes is
                // set, then the chars string when decodeFromChars is set, and the codes array only
                // when both flags are off. With the defaults the bytes path is always taken.
                if (decodeFromBytes) {
                    ArrayDecoderState.length = byteInput.length;
                    char[] output = new char[ArrayDecoderState.length];
                    ArrayDecoderState.index = 0;

                    while (ArrayDecoderState.index < ArrayDecoderState.length) {
                        // Input is read back to front: for a three-element input, output[0] comes
                        // from the last element and output[2] from the first. Each value, plus
                        // offset here or minus offset on the other paths, indexes decodeTable.
                        output[ArrayDecoderState.index] = (char) (table[byteInput[ArrayDecoderState.length - 1 - ArrayDecoderState.index] + offset] - shift);
                        ++ArrayDecoderState.index;
                    }

                    return new String(output);
                }
                if (decodeFromChars) {
                    ArrayDecoderState.length = charInput.length;
                    char[] output = new char[ArrayDecoderState.length];
                    ArrayDecoderState.index = 0;

                    while (ArrayDecoderState.index < ArrayDecoderState.length) {
                        output[ArrayDecoderState.index] = (char) (table[charInput[ArrayDecoderState.length - 1 - ArrayDecoderState.index] - offset] - shift);
                        ++ArrayDecoderState.index;
                    }

                    return new String(output);
                }
                ArrayDecoderState.length = codes.length;
                char[] output = new char[ArrayDecoderState.length];
                ArrayDecoderState.index = 0;

                while (ArrayDecoderState.index < ArrayDecoderState.length) {
                    output[ArrayDecoderState.index] = (char) (table[codes[ArrayDecoderState.length - 1 - ArrayDecoderState.index] - offset] - shift);
                    ++ArrayDecoderState.index;
                }

                result = new String(output);
            }
            return result;
        } catch (UnsupportedEncodingException e) {
            // ISO-8859-1 is a charset every Java platform must support, so this path only rethrows
            // the checked exception as unchecked.
            throw CountedText.<RuntimeException>rethrow(e);
        }
    }

    /**
     * The enabled flag is read from the controller's singleton on every call, so the same input
     * can give an instance or null depending on the controller's state at that moment.
     */
    public static CountedText createIfEnabled(String string, int count) {
        int i2 = flowSeed + 95;
        flowCounter = i2 % 128;
        boolean enabled;
        if (i2 % 2 != 0) {
            enabled = AdQualityController.getInstance().isEnabled();
            int length = ((Object[]) null).length;
        } else {
            enabled = AdQualityController.getInstance().isEnabled();
        }
        if (enabled) {
            return new CountedText(string, count);
        }
        int i3 = flowSeed + 9;
        flowCounter = i3 % 128;
        if (i3 % 2 == 0) {
            return null;
        }
        ((CountedText) null).superHashCode();
        return null;
    }

    public CountedText(String text, int count) {
        this.text = text;
        this.count = count;
    }

    @Override
    public final String toString() {
        String result = new StringBuilder().append(this.text)
                .append(decode(-16777089 - Color.rgb(0, 0, 0), null, null, "").intern()).append(this.count).toString();
        int i2 = flowCounter + 125;
        flowSeed = i2 % 128;
        int i3 = i2 % 2;
        return result;
    }

    public final int getCount() {
        int i2 = flowSeed + 47;
        flowCounter = i2 % 128;
        int i;
        if (i2 % 2 == 0) {
            i = this.count;
        } else {
            i = this.count;
            ((CountedText) null).superHashCode();
        }
        return i;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

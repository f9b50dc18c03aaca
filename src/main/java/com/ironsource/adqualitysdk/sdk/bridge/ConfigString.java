/*
 * Holds four string parts and an active flag, and joins them into one string with decoded
 * separators, plus the ConfigHolder value while active. buildCleaned replaces one decoded
 * substring in that joined string. The three nested subclasses differ only in how they decode the
 * second and fourth parts they pass to the base constructor: through a lookup table, a long key,
 * or a shift followed by rotation and reversal. Each decoder keeps its loop state in static fields
 * of a helper class and holds that class's lock while decoding. deactivate clears active, after
 * which buildValue leaves the default out.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.UnsupportedEncodingException;

public class ConfigString {
    public static int actionCounter = 0;
    public static int stateCounter = 1;
    /**
     * The four 16-bit key words used by decodeString; changing any one of them changes every
     * string it produces.
     */
    public static char keyA = 10454;
    public static char keyB = 17480;
    public static char keyC = 7885;
    public static char keyD = 41462;
    public String partOne;
    public String partTwo;
    public String partThree;
    public String partFour;
    public boolean active;

    public static String getDefault() {
        int i = actionCounter + 89;
        stateCounter = i % 128;
        int i2 = i % 2;
        // The value comes from the ConfigHolder singleton and is returned as it is.
        String value = ConfigHolder.getInstance().getValue();
        int i3 = actionCounter + 23;
        stateCounter = i3 % 128;
        if ((i3 % 2 == 0 ? 'N' : 28) != 28) {
            Object obj = null;
            obj.hashCode();
            return value;
        }
        return value;
    }

    // Deciphers the input two chars at a time in 16 rounds keyed by keyA..keyD.
    public static String decodeString(String input, int length) {
        // A null input leaves text null, so text.length below throws NullPointerException.
        char[] text = input != null ? input.toCharArray() : null;
        synchronized (CharDecoderState.lock) {
            // Chars are read in pairs, so input must have an even length; length then trims the
            // output.
            char[] output = new char[text.length];
            CharDecoderState.index = 0;
            char[] v = new char[2];
            while (CharDecoderState.index < text.length) {
                v[0] = text[CharDecoderState.index];
                v[1] = text[CharDecoderState.index + 1];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    // Each result is cast back to char, so all of this arithmetic wraps at 16
                    // bits.
                    v[1] = (char) (v[1] - (((v[0] + sum) ^ ((v[0] << 4) + keyC)) ^ ((v[0] >>> 5) + keyD)));
                    v[0] = (char) (v[0] - (((v[1] + sum) ^ ((v[1] << 4) + keyA)) ^ ((v[1] >>> 5) + keyB)));
                    // sum is never masked and reaches 58224 − 16 × 40503 = −589824, but only its
                    // low 16 bits affect the results, because every term it joins is cast back to
                    // char.
                    sum = (int) (sum - 40503);
                }
                output[CharDecoderState.index] = v[0];
                output[CharDecoderState.index + 1] = v[1];
                CharDecoderState.index += 2;
            }
            return new String(output, 0, length);
        }
    }

    /**
     * New instances start active, so buildValue includes the default until deactivate is called.
     */
    public ConfigString(String partOne, String partTwo, String partThree, String partFour) {
        this.partOne = partOne;
        this.partTwo = partTwo;
        this.partThree = partThree;
        this.partFour = partFour;
        active = true;
    }

    public final String buildValue() {
        // A child packed position has its top bit set, so it is negative and the prefix length is
        // −1 + 10 = 9.
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        String prefix = decodeString("", (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 10).intern();
        String def = getDefault();
        // The default part is only added while still active.
        if (active) {
            int i = actionCounter + 79;
            stateCounter = i % 128;
            int i2 = i % 2;
            // A null or empty default adds nothing, even while active.
            if (!TextUtils.isEmpty(def)) {
                // Color.argb(0, 0, 0, 0) is 0, so the text before the default is 4 chars long. The
                // text after it is 1 char, because the packed type of 0L is 0.
                String intern = decodeString("", (int) (4 - Color.argb(0, 0, 0, 0))).intern();
                int i3 = actionCounter + 27;
                stateCounter = i3 % 128;
                int i4 = i3 % 2;
                prefix = new StringBuilder().append(prefix).append(intern).append(def).append(decodeString("", (int) (1 - ExpandableListView.getPackedPositionType(0L))).intern()).toString();
            }
        }
        // Order of the result: prefix, partOne, a 1-char separator, partTwo, a 5-char separator,
        // partThree, a 1-char separator, partFour. The timeout shifts are 0 for timeouts under
        // 65536 ms. A null part is appended as the text "null".
        return new StringBuilder().append(prefix).append(this.partOne).append(decodeString("", (int) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 1)).intern()).append(this.partTwo).append(decodeString("", (int) (KeyEvent.normalizeMetaState(0) + 5)).intern()).append(this.partThree).append(decodeString("", (int) (1 - (ViewConfiguration.getTapTimeout() >> 16))).intern()).append(this.partFour).toString();
    }

    public final String getPartThree() {
        int i = stateCounter + 105;
        int i1 = i % 128;
        actionCounter = i1;
        String value;
        if (i % 2 != 0) {
            value = this.partThree;
            int i4 = 38 / 0;
        } else {
            value = this.partThree;
        }
        i1 += 35;
        stateCounter = i1 % 128;
        if (i1 % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        return value;
    }

    public final void deactivate() {
        int i = actionCounter + 59;
        int i1 = i % 128;
        stateCounter = i1;
        // From here on, buildValue skips the default, whatever ConfigHolder holds.
        this.active = false;
        i1 += 17;
        actionCounter = i1 % 128;
        int i2 = i1 % 2;
    }

    public final String getPartOne() {
        int i = stateCounter + 53;
        actionCounter = i % 128;
        if (i % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        String str = this.partOne;
        int i2 = actionCounter + 27;
        stateCounter = i2 % 128;
        int i3 = i2 % 2;
        return str;
    }

    /**
     * Delegates to the four-argument constructor; all three subclasses call this form.
     */
    public ConfigString(String partOne, String partTwo, String partThree, String partFour, byte ignored) {
        this(partOne, partTwo, partThree, partFour);
    }

    public final String buildCleaned() {
        int i = stateCounter + 7;
        actionCounter = i % 128;
        int i2 = i % 2;
        long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        // Both decoded strings are normally 1 char long: combineMeasuredStates(0, 0) is 0, and the
        // key timeout is positive, so its sign is 1. replace swaps every literal occurrence in the
        // joined string.
        String cleaned = buildValue().replace(decodeString("", View.combineMeasuredStates(0, 0) + 1).intern(), decodeString("", keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1).intern());
        int i3 = stateCounter + 83;
        actionCounter = i3 % 128;
        int i4 = i3 % 2;
        return cleaned;
    }

    public static final class TableConfig extends ConfigString {
        /**
         * Lookup table read by decodeTable; offset is subtracted from every entry it reads.
         */
        public static char[] table = new char[]{};
        /**
         * useByteKey is checked first, so when both flags are true the key bytes are used and
         * input is ignored.
         */
        public static boolean useKeyChars = true;
        public static boolean useByteKey = true;
        public static int offset = 139;

        public TableConfig(String p1, String p2) {
            // The key repeat delay shifted right by 16 is 0 for small delays, giving 127.
            // getGidForName returns −1 for an unknown name, giving 126 + 1 = 127.
            super(p1, decodeTable((int) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 127), null, null, "").intern(), p2, decodeTable((int) (126 - android.os.Process.getGidForName("")), null, null, "").intern(), (byte) 0);
        }

        // Maps each source value, read back to front, through the lookup table.
        public static String decodeTable(int i, int[] codes, String input, String key) {
            try {
                // A charset name the platform doesn't support raises UnsupportedEncodingException,
                // which the catch below rethrows unchecked.
                byte[] bytes = key != null ? key.getBytes("") : null;
                char[] text = input != null ? input.toCharArray() : null;
                synchronized (ArrayDecoderState.lock) {
                    final char[] localTable = TableConfig.table;
                    final int localOffset = TableConfig.offset;
                    char[] result;
                    if (TableConfig.useByteKey) {
                        result = new char[ArrayDecoderState.length = bytes.length];
                        ArrayDecoderState.index = 0;
                        while (ArrayDecoderState.index < ArrayDecoderState.length) {
                            // Bytes are signed, so i shifts them into the table's range: byte −3
                            // with i = 127 reads table[124]. result[0] comes from the last byte.
                            result[ArrayDecoderState.index] = ((char) (localTable[i + ((int) bytes[(bytes.length - 1) - ArrayDecoderState.index])] - localOffset));
                            ArrayDecoderState.index++;
                        }
                        return new String(result);
                    } else if (TableConfig.useKeyChars) {
                        result = new char[ArrayDecoderState.length = text.length];
                        ArrayDecoderState.index = 0;
                        while (ArrayDecoderState.index < ArrayDecoderState.length) {
                            // Here i is subtracted: char 200 with i = 127 reads table[73], and 139
                            // is taken from that entry.
                            result[ArrayDecoderState.index] = ((char) (localTable[text[(text.length - 1) - ArrayDecoderState.index] - i] - localOffset));
                            ArrayDecoderState.index++;
                        }
                        return new String(result);
                    } else {
                        // Used when neither flag is set; codes must then be non-null and is read
                        // back to front like the other sources.
                        result = new char[ArrayDecoderState.length = codes.length];
                        ArrayDecoderState.index = 0;
                        while (ArrayDecoderState.index < ArrayDecoderState.length) {
                            result[ArrayDecoderState.index] = ((char) (localTable[codes[(codes.length - 1) - ArrayDecoderState.index] - i] - localOffset));
                            ArrayDecoderState.index++;
                        }
                        return new String(result);
                    }
                }
            } catch (UnsupportedEncodingException e) {
                // Throws the original checked exception; the return type only lets this line be
                // written as a throw statement.
                throw sneakyThrow(e);
            }
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast is unchecked and erased, so the original throwable is thrown at run time
            // without being wrapped.
            throw (T) thrown;
        }
    }

    public static final class LongKeyedConfig extends ConfigString {
        /**
         * 64-bit key that decodeLong multiplies by each char's position.
         */
        public static long key = -3719001110672187150L;

        public LongKeyedConfig(String p1, String p2) {
            // The pressed state duration shifted right by 16 is 0 for short durations, and
            // indexOf("", "") is 0, so both calls pass a length of 0.
            super(p1, decodeLong("", (int) (ViewConfiguration.getPressedStateDuration() >> 16)).intern(), p2, decodeLong("", TextUtils.indexOf("", "")).intern(), (byte) 0);
        }

        // XORs every char after the first four with those four and a position-scaled key.
        public static String decodeLong(String input, int length) {
            char[] text = input != null ? input.toCharArray() : null;
            synchronized (CipherKeys.lock) {
                // The first four chars of the array from expandKeys act as the rolling key and are
                // dropped from the result.
                char[] data = CipherKeys.expandKeys(key, text, length);
                CipherKeys.index = 4;
                while (CipherKeys.index < data.length) {
                    CipherKeys.current = CipherKeys.index - 4;
                    // current * key is a long; the char cast keeps its low 16 bits. At index 5,
                    // current is 1, so the char is XORed with data[1] and with key × 1.
                    data[CipherKeys.index] = ((char) (data[CipherKeys.index] ^ (data[CipherKeys.index % 4] ^ (CipherKeys.current * key))));
                    CipherKeys.index++;
                }
                return new String(data, 4, data.length - 4);
            }
        }
    }

    public static final class ShiftedConfig extends ConfigString {
        /**
         * Subtracted after offset is added, so the net shift is offset − 187: an offset of 290
         * adds 103 to every char.
         */
        public static int shift = 187;

        public ShiftedConfig(String p1, String p2) {
            // indexOf returns −1 when nothing is found, so the first length is 4. Both rotations
            // are 4 when the touch slop is under 256, and the second length is 8 when the shifted
            // fling velocity is 0.
            super(p1, decodeFlagged("", (int) (291 - ImageFormat.getBitsPerPixel(0)), true, (ViewConfiguration.getTouchSlop() >> 8) + 4, TextUtils.indexOf("", '0', 0, 0) + 5).intern(), p2, decodeFlagged("", (int) (286 - View.resolveSizeAndState(0, 0, 0)), true, View.combineMeasuredStates(0, 0) + 4, (int) (8 - (ViewConfiguration.getMinimumFlingVelocity() >> 16))).intern(), (byte) 0);
        }

        // Shifts each char, then optionally rotates and reverses the result.
        public static String decodeFlagged(String input, int offset, boolean flagAdditional, int rotation, int length) {
            char[] buffer = input != null ? input.toCharArray() : null;
            synchronized (FlagDecodeState.lock) {
                // Only the first length chars of input are read, so input must hold at least that
                // many.
                char[] temp = new char[length];
                FlagDecodeState.index = 0;
                while (FlagDecodeState.index < length) {
                    FlagDecodeState.current = buffer[FlagDecodeState.index];
                    temp[FlagDecodeState.index] = (char) (FlagDecodeState.current + offset);
                    temp[FlagDecodeState.index] = (char) (temp[FlagDecodeState.index] - shift);
                    FlagDecodeState.index++;
                }
                // Rotates left by rotation, which must not exceed length: "abcde" rotated by 2
                // becomes "cdeab".
                if (rotation > 0) {
                    FlagDecodeState.rotation = rotation;
                    char[] rotate = new char[length];
                    System.arraycopy(temp, 0, rotate, 0, length);
                    System.arraycopy(rotate, 0, temp, length - FlagDecodeState.rotation, FlagDecodeState.rotation);
                    System.arraycopy(rotate, FlagDecodeState.rotation, temp, 0, length - FlagDecodeState.rotation);
                }
                // Reversal runs after the rotation, so "cdeab" becomes "baedc".
                if (flagAdditional) {
                    char[] reversed = new char[length];
                    FlagDecodeState.index = 0;
                    while (FlagDecodeState.index < length) {
                        reversed[FlagDecodeState.index] = temp[(length - FlagDecodeState.index) - 1];
                        FlagDecodeState.index++;
                    }
                    temp = reversed;
                }
                return new String(temp);
            }
        }
    }
}

/*
 * Fronts a ReceiverManager built from the application context and routes result requests into
 * AnalyticsLog. submitJson checks the key and wraps the JSON in a JsonTaskSource. execute then
 * either hands a fresh ResultHandler for this monitor, plus the listener and factory, to
 * AnalyticsLog.execute, or, once stop has shut the store down and set stopped, only logs an info
 * message. The static extractStore and dispatch let CompletionListener reach the store and
 * re-enter execute. Class initialization prepares the decoder state before decoding the log tag,
 * and the static sequence and stateIndex counters are rewritten modulo 128 throughout.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioTrack;
import android.text.TextUtils;

public final class NetworkMonitor {
    public static char[] decodeTable;
    public static int decodeShift;
    public static boolean decodeChars;
    public static boolean decodeBytes;
    /**
     * Starts at 1; each update to this and stateIndex takes a value modulo 128, so they stay
     * within 0 to 127.
     */
    public static int sequence = 1;
    public static String tag;
    public static int stateIndex;

    /**
     * Set only by stop and read by execute; once true, later requests are logged and dropped
     * instead of executed.
     */
    public boolean stopped = false;

    public ReceiverManager store;

    public interface ResultFactory {
        Result create();
    }

    static {
        // Must run before decode, because decode reads the table, the shift and both mode flags
        // that initDecoder sets.
        initDecoder();
        float maxVolume = AudioTrack.getMaxVolume();
        // The offset depends on the sign of the maximum volume: 127 when positive, 128 when zero
        // and 129 when negative.
        tag = decode(128 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), null, null,
                "").intern();
        // With sequence at its initial 1, this gives 42, so stateIndex starts at 42.
        int i = sequence + 41;
        stateIndex = i % 128;
        if ((i % 2 != 0 ? 49 : 6) == 49) {
            try {
                ((Object) null).hashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public NetworkMonitor(Context context) {
        // Using the application context keeps the store from holding on to a shorter-lived context
        // such as an Activity.
        this.store = new ReceiverManager(context.getApplicationContext());
    }

    /**
     * Static accessor for a monitor's store, used by CompletionListener to unregister itself;
     * besides returning the field it only advances the shared counters.
     */
    public static ReceiverManager extractStore(NetworkMonitor monitor) {
        int i = stateIndex + 77;
        int i1 = sequence = i % 128;
        int i2 = i % 2;
        ReceiverManager receiverManager = monitor.store;
        int i3 = i1 + 5;
        stateIndex = i3 % 128;
        int i4 = i3 % 2;
        return receiverManager;
    }

    // Decodes an obfuscated string constant from a byte, char or int source.
    public static String decode(int offset, int[] codes, String chars, String encoded) {
        // The mode flags pick the source: the byte path wins when decodeBytes is set, then the
        // char path, and the int array path is the fallback. With the flags initDecoder sets, the
        // byte path runs.
        try {
            byte[] bytes = (byte[]) (encoded != null ? encoded.getBytes("") : encoded);
            char[] charArray = (char[]) (chars != null ? chars.toCharArray() : chars);
            String decoded;
            // The index and length live in shared ArrayDecoderState fields, so the lock keeps
            // concurrent calls from overwriting each other's loop state.
            synchronized (ArrayDecoderState.lock) {
                char[] table = NetworkMonitor.decodeTable;
                int shift = NetworkMonitor.decodeShift;
                if (decodeBytes) {
                    char[] out = new char[ArrayDecoderState.length = bytes.length];
                    ArrayDecoderState.index = 0;
                    while (ArrayDecoderState.index < ArrayDecoderState.length) {
                        int i1 = ArrayDecoderState.index;
                        int i2 = ArrayDecoderState.length - 1;
                        int i3 = ArrayDecoderState.index;
                        // Output is read in reverse: for a length of 3, out[0] comes from
                        // bytes[2]. Each value is shifted by offset to index the table, and then
                        // decodeShift is subtracted.
                        out[i1] = (char) (table[bytes[i2 - i3] + offset] - shift);
                        ArrayDecoderState.index = i3 + 1;
                    }
                    return new String(out);
                }
                if (decodeChars) {
                    char[] out = new char[ArrayDecoderState.length = charArray.length];
                    ArrayDecoderState.index = 0;
                    while (ArrayDecoderState.index < ArrayDecoderState.length) {
                        int i1 = ArrayDecoderState.index;
                        int i2 = ArrayDecoderState.length - 1;
                        int i3 = ArrayDecoderState.index;
                        // Same reversed walk as the byte path, but the offset is subtracted from
                        // the char rather than added.
                        out[i1] = (char) (table[charArray[i2 - i3] - offset] - shift);
                        ArrayDecoderState.index = i3 + 1;
                    }
                    return new String(out);
                }
                char[] out = new char[ArrayDecoderState.length = codes.length];
                ArrayDecoderState.index = 0;
                while (ArrayDecoderState.index < ArrayDecoderState.length) {
                    int i1 = ArrayDecoderState.index;
                    int i2 = ArrayDecoderState.length - 1;
                    int i3 = ArrayDecoderState.index;
                    // The int path also subtracts the offset; it is reached only when both mode
                    // flags are false.
                    out[i1] = (char) (table[codes[i2 - i3] - offset] - shift);
                    ArrayDecoderState.index = i3 + 1;
                }
                decoded = new String(out);
            }
            return decoded;
        } catch (Throwable thrown) {
            // Any failure, including the checked exception getBytes can raise for an unknown
            // charset, is rethrown unchanged without being declared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Static entry used by CompletionListener after its receiver completes; it forwards straight
     * to the monitor's execute, so the stopped check still applies.
     */
    public static void dispatch(NetworkMonitor monitor, ResultListener listener, ResultFactory factory) {
        int i = stateIndex + 69;
        sequence = i % 128;
        int i1 = i % 2 == 0 ? 42 : 87;
        monitor.execute(listener, factory);
        if (i1 != 87) {
            try {
                int i2 = 29 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Returns the tag decoded once during class initialization; calling it also advances the
     * shared counters.
     */
    public static String getTag() {
        int i = sequence + 19;
        int i1 = i % 128;
        stateIndex = i1;
        String result;
        if ((i % 2 != 0 ? 98 : 23) != 23) {
            result = tag;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            result = tag;
        }
        i1 += 57;
        sequence = i1 % 128;
        if ((i1 % 2 == 0 ? 54 : 7) != 54) {
            return result;
        }
        try {
            int i2 = 13 / 0;
            return result;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * For a running monitor, a new ResultHandler wrapping this monitor goes with the listener and
     * factory to AnalyticsLog.execute. After stop, nothing is executed, the listener is never
     * called, and only an info line is logged under tag.
     */
    public final void execute(ResultListener listener, ResultFactory factory) {
        int sequence = NetworkMonitor.sequence;
        int i = sequence + 63;
        stateIndex = i % 128;
        l1: {
            if ((i % 2 != 0 ? 1 : 0) != 1) {
                if (this.stopped) {
                    break l1;
                }
            } else {
                boolean stopped = this.stopped;
                int i1;
                try {
                    int length = ((Object[]) null).length;
                    i1 = stopped ? 1 : 0;
                } catch (Throwable th) {
                    throw th;
                }
                if (i1 == 1) {
                    break l1;
                }
            }
            AnalyticsLog.execute(new ResultHandler(this), listener, factory);
            int i1 = NetworkMonitor.sequence + 87;
            stateIndex = i1 % 128;
            int i2 = i1 % 2;
            return;
        }
        // This updates the local copy that shadows the static field, so only stateIndex receives
        // the new value here.
        sequence += 45;
        stateIndex = sequence % 128;
        int i1 = sequence % 2;
        DebugLog.info(tag, decode(126 - TextUtils.indexOf("", '0', 0), null, null,
                "")
                .intern());
    }

    /**
     * Instance form of extractStore; it returns the same ReceiverManager created in the
     * constructor.
     */
    public final ReceiverManager getStore() {
        int i = sequence + 77;
        int i1 = stateIndex = i % 128;
        int i2 = i % 2;
        ReceiverManager receiverManager = this.store;
        int i3 = i1 + 105;
        sequence = i3 % 128;
        if ((i3 % 2 == 0 ? 5 : 63) != 63) {
            try {
                ((Object) null).hashCode();
                return receiverManager;
            } catch (Throwable th) {
                throw th;
            }
        }
        return receiverManager;
    }

    public final void stop() {
        int i = sequence + 83;
        stateIndex = i % 128;
        int i1 = i % 2;
        // The store is shut down before the flag is set, and from then on execute refuses new
        // work.
        this.store.shutdown();
        this.stopped = true;
        int i2 = sequence + 125;
        stateIndex = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * A null or empty key, both of which TextUtils.isEmpty accepts, is logged as an error and the
     * request is dropped without notifying the listener.
     */
    @TargetApi(3)
    public final void submitJson(String str, org.json.b jSONObject, ResultListener listener) {
        if ((TextUtils.isEmpty(str) ? 1 : 0) != 0) {
            DebugLog.error(tag, decode(TextUtils.indexOf("", '0', 0) + 128, null, null,
                    "")
                    .intern());
            int i = stateIndex + 61;
            sequence = i % 128;
            int i1 = i % 2;
            return;
        }
        // The JSON is not parsed here; JsonTaskSource defers ResultParser.parse until the
        // factory's create is called.
        execute(listener, new JsonTaskSource(jSONObject, str));
        int i = sequence + 33;
        stateIndex = i % 128;
        int i1 = i % 2;
    }

    /**
     * Called from the static initializer before the tag is decoded; it sets both mode flags, the
     * shift of 240 and the lookup table.
     */
    public static void initDecoder() {
        decodeChars = true;
        decodeBytes = true;
        decodeShift = 240;
        decodeTable = new char[]{};
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure turns the cast into a no-op, so the original throwable escapes as is;
        // the RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}

/*
 * Runs view-state events through a chain of handlers. Each callback (attach, detach, bind,
 * release, unbind, some with an extra condition argument) first fills the JSON payload with a
 * description and a supplement when they are missing. It then logs the event through DebugLog and
 * passes the same arguments to the handler from getNextHandler. That is the handler given to
 * setNextHandler, or else a per-instance NoOpEventHandler, so the last link ends in a call that
 * does nothing. Subclasses supply describe, which addCommonFields calls for the description value.
 * The static counters flowIndex and flowSeed are shared by all instances and are reset to sums
 * modulo 128 on most calls.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;

import org.json.JSONException;

public abstract class AbstractEventHandler<K, T> implements ViewStateHandler<K, T> {

    /**
     * XOR mask that xorString applies to every character. Being a long, only its low 16 bits
     * survive the cast to char.
     */
    public static long key = 167895291247570952L;
    /**
     * Subtracted from every charTable entry that decodeString reads.
     */
    public static int offset = 224;
    public static boolean useStringChars = true;
    /**
     * When set, decodeString reads its byte input and ignores the other two inputs; useStringChars
     * is checked only when this is false.
     */
    public static boolean useByteChars = true;
    public static int flowIndex = 0;
    public static int flowSeed = 1;
    public static char[] charTable = {};
    /**
     * May be null; read it through getNextHandler rather than directly, so the fallback applies.
     */
    public ViewStateHandler<K, T> nextHandler;
    /**
     * Public and per-instance; getNextHandler returns it only while nextHandler is null.
     */
    public ViewStateHandler<K, T> defaultHandler = new NoOpEventHandler();

    /**
     * The log message is the runtime class name, a decoded separator and eventName, so entries
     * from different subclasses stay apart; payload is passed along as is.
     */
    public final void logEvent(String eventName, org.json.b payload) {
        DebugLog.log(decodeString(null, null, 127 - (android.os.Process.myTid() >> 22), "").intern(), getClass().getName() + decodeString(null, null,
                127 - Color.red(0), "").intern() + eventName, payload);
        int step = flowIndex + 55;
        flowSeed = step % 128;
        int parity = step % 2;
    }

    public abstract String describe(T event);

    /**
     * Order matters here: common fields go in before logging, so the logged payload already has
     * them, and before forwarding, so later handlers see them too.
     */
    @Override
    public final void attach(org.json.b st, K principal, T reference) {
        int step = flowSeed + 91;
        flowIndex = step % 128;
        int parity = step % 2;
        addCommonFields(st, reference);
        logEvent(decodeString(null, null, 127 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), "").intern(), st);
        getNextHandler().attach(st, principal, reference);
        int nextStep = flowSeed + 57;
        flowIndex = nextStep % 128;
        if (nextStep % 2 != 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Same sequence as the three-argument attach, with condition forwarded unchanged.
     */
    @Override
    public final void attach(org.json.b st, K principal, Object condition, T reference) {
        int step = flowIndex + 97;
        flowSeed = step % 128;
        int parity = step % 2;
        addCommonFields(st, reference);
        float maxVolume = AudioTrack.getMaxVolume();
        // The sign of the maximum volume (1, 0 or -1) is added to the factor that xorString
        // receives.
        logEvent(xorString("", (maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1)) + 48972).intern(), st);
        getNextHandler().attach(st, principal, condition, reference);
        int nextStep = flowIndex + 75;
        flowSeed = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    /**
     * Same add, log and forward sequence as attach, for detach.
     */
    @Override
    public final void detach(org.json.b st, K principal, T reference) {
        int step = flowIndex + 77;
        flowSeed = step % 128;
        int parity = step % 2;
        addCommonFields(st, reference);
        logEvent(xorString("", 21269 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern(), st);
        getNextHandler().detach(st, principal, reference);
        int nextStep = flowSeed + 59;
        flowIndex = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    /**
     * Four-argument detach; the sign of the scroll friction is subtracted from the xorString
     * factor.
     */
    @Override
    public final void detach(org.json.b st, K principal, Object condition, T reference) {
        int step = flowSeed + 9;
        flowIndex = step % 128;
        int parity = step % 2;
        addCommonFields(st, reference);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        logEvent(xorString("", 1010 - (scrollFriction > 0.0f ? 1 : (scrollFriction == 0.0f ? 0 : -1))).intern(), st);
        getNextHandler().detach(st, principal, condition, reference);
        int nextStep = flowIndex + 17;
        flowSeed = nextStep % 128;
        if (nextStep % 2 == 0) {
            try {
                ((AbstractEventHandler<?, ?>) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * The parity of the updated counter picks one of two xorString factors for the event name;
     * both branches add the common fields before the name is built.
     */
    @Override
    public final void bind(org.json.b st, K principal, T reference) {
        String eventName;
        int step = flowSeed + 81;
        flowIndex = step % 128;
        if (step % 2 == 0) {
            addCommonFields(st, reference);
            eventName = xorString("", 23399 - (ViewConfiguration.getWindowTouchSlop() >> 8));
        } else {
            addCommonFields(st, reference);
            eventName = xorString("", 1084 >> ViewConfiguration.getWindowTouchSlop() + 87);
        }
        logEvent(eventName.intern(), st);
        getNextHandler().bind(st, principal, reference);
    }

    /**
     * Four-argument bind; as above, the parity only changes the factor used to build the event
     * name.
     */
    @Override
    public final void bind(org.json.b st, K principal, Object condition, T reference) {
        String eventName;
        int step = flowSeed + 121;
        flowIndex = step % 128;
        if (step % 2 != 0) {
            addCommonFields(st, reference);
            eventName = xorString("", 59581 >> View.MeasureSpec.makeMeasureSpec(1, 0));
        } else {
            addCommonFields(st, reference);
            eventName = xorString("", 59581 - View.MeasureSpec.makeMeasureSpec(0, 0));
        }
        logEvent(eventName.intern(), st);
        getNextHandler().bind(st, principal, condition, reference);
    }

    /**
     * Not final, unlike attach, detach and bind. An override that does not call super skips the
     * common fields, the log entry and the forwarding.
     */
    @Override
    public void release(org.json.b st, K principal, T reference) {
        String eventName;
        int step = flowSeed + 83;
        flowIndex = step % 128;
        if (step % 2 == 0) {
            addCommonFields(st, reference);
            eventName = xorString("", 7069 - View.resolveSize(0, 0));
        } else {
            addCommonFields(st, reference);
            eventName = xorString("", 13124 / View.resolveSize(1, 1));
        }
        logEvent(eventName.intern(), st);
        getNextHandler().release(st, principal, reference);
    }

    /**
     * Also overridable, with the same consequence as release if super is not called.
     */
    @Override
    public void unbind(org.json.b st, K principal, T reference) {
        String eventName;
        int step = flowSeed + 11;
        flowIndex = step % 128;
        if (step % 2 != 0) {
            addCommonFields(st, reference);
            eventName = decodeString(null, null, 61 - (ViewConfiguration.getMinimumFlingVelocity() + 113), "");
        } else {
            addCommonFields(st, reference);
            eventName = decodeString(null, null, 127 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), "");
        }
        logEvent(eventName.intern(), st);
        getNextHandler().unbind(st, principal, reference);
    }

    /**
     * Callers never get null as long as defaultHandler stays set. A subclass therefore forwards to
     * its successor or, at the end of the chain, to a handler that does nothing.
     */
    public final ViewStateHandler<K, T> getNextHandler() {
        int seed = flowSeed;
        int step = seed + 27;
        int state = step % 128;
        flowIndex = state;
        int parity = step % 2;
        ViewStateHandler<K, T> viewStateHandler = this.nextHandler;
        if (viewStateHandler != null) {
            state += 61;
            flowSeed = state % 128;
            if (state % 2 == 0) {
                try {
                    int quotient = 72 / 0;
                    return viewStateHandler;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return viewStateHandler;
        }
        // No successor is set, so the chain ends here in the fallback.
        ViewStateHandler<K, T> fallback = this.defaultHandler;
        seed += 7;
        flowIndex = seed % 128;
        int nextParity = seed % 2;
        return fallback;
    }

    /**
     * Replaces any earlier link rather than adding to it; passing null makes getNextHandler fall
     * back to defaultHandler again.
     */
    public final void setNextHandler(ViewStateHandler<K, T> viewStateHandler) {
        int index = flowIndex;
        int step = index + 101;
        flowSeed = step % 128;
        int parity = step % 2;
        this.nextHandler = viewStateHandler;
        int nextStep = index + 43;
        flowSeed = nextStep % 128;
        if (nextStep % 2 != 0) {
            return;
        }
        try {
            int quotient = 65 / 0;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Mutates st in place and returns the same object. Each key is written only when absent, so
     * values set by the caller or by an earlier handler win, and repeated calls along the chain do
     * not overwrite them. For example, if st already holds the description but no supplement,
     * describe is never called and only the supplement is put. A JSONException from has or put is
     * logged, not thrown, and st is returned with whatever was added before the failure.
     */
    public final org.json.b addCommonFields(org.json.b st, T event) {
        int step = flowIndex + 37;
        flowSeed = step % 128;
        int parity = step % 2;
        JSONException error;
        failed:
        {
            descriptionPresent:
            {
                try {
                    if (st.has(PayloadKeys.DESCRIPTION_KEY)) {
                        // Skips both describe and the put and goes straight on to the supplement
                        // check.
                        break descriptionPresent;
                    }
                    st.put(PayloadKeys.DESCRIPTION_KEY, describe(event));
                } catch (JSONException e) {
                    error = e;
                    // Leaves the whole labelled block, skipping the normal return, and lands on
                    // the exception log below.
                    break failed;
                }
                int describeStep = flowSeed + 33;
                flowIndex = describeStep % 128;
                int describeParity = describeStep % 2;
            }
            supplementPresent:
            {
                try {
                    if (st.has(PayloadKeys.SUPPLEMENT_KEY)) {
                        break supplementPresent;
                    }
                } catch (JSONException e) {
                    error = e;
                    break failed;
                }
                int supplementStep = flowSeed + 51;
                flowIndex = supplementStep % 128;
                int supplementParity = supplementStep % 2;
                try {
                    // PayloadValues.supplement is evaluated only when the key is missing.
                    st.put(PayloadKeys.SUPPLEMENT_KEY, PayloadValues.supplement());
                } catch (JSONException e) {
                    error = e;
                    break failed;
                }
            }
            int closingStep = flowSeed + 65;
            flowIndex = closingStep % 128;
            int closingParity = closingStep % 2;
            int returnStep = flowSeed + 23;
            flowIndex = returnStep % 128;
            int returnParity = returnStep % 2;
            return st;
        }
        // Reached only through a break out of the failed block, after a JSONException.
        DebugLog.logException(decodeString(null, null, 127 - Gravity.getAbsoluteGravity(0, 0), "").intern(),
                xorString("", 17881 - TextUtils.indexOf("", "", 0, 0)).intern(), error);
        int errorStep = flowSeed + 23;
        flowIndex = errorStep % 128;
        int errorParity = errorStep % 2;
        return st;
    }

    // Decodes an obfuscated string by looking its characters up in the character table.
    public static String decodeString(int[] codes, String text, int shift, String bytesSource) {
        try {
            // Each path fills the output in reverse: output position i takes input element
            // length-1-i, turns it into a charTable index using shift, and subtracts offset. With
            // three input elements, decoded[0] comes from element 2 and decoded[2] from element 0.
            byte[] bytes = (byte[]) (bytesSource != null ? bytesSource.getBytes("") : bytesSource);
            char[] chars = (char[]) (text != null ? text.toCharArray() : text);
            String result;
            // ArrayDecoderState keeps its loop index and length in static fields, so the lock
            // keeps concurrent callers from corrupting each other's loop.
            synchronized (ArrayDecoderState.lock) {
                char[] table = AbstractEventHandler.charTable;
                int tableOffset = AbstractEventHandler.offset;
                // The byte path adds shift to the index, while the char and int paths subtract it.
                // Java bytes are signed, so byte values above 127 enter as negative numbers before
                // shift is added.
                if (useByteChars) {
                    char[] decoded = new char[ArrayDecoderState.length = bytes.length];
                    ArrayDecoderState.index = 0;
                    while (ArrayDecoderState.index < ArrayDecoderState.length) {
                        int position = ArrayDecoderState.index;
                        int last = ArrayDecoderState.length - 1;
                        int current = ArrayDecoderState.index;
                        decoded[position] = (char) (table[bytes[last - current] + shift] - tableOffset);
                        ArrayDecoderState.index = current + 1;
                    }
                    return new String(decoded);
                }
                if (useStringChars) {
                    char[] decoded = new char[ArrayDecoderState.length = chars.length];
                    ArrayDecoderState.index = 0;
                    while (ArrayDecoderState.index < ArrayDecoderState.length) {
                        int position = ArrayDecoderState.index;
                        int last = ArrayDecoderState.length - 1;
                        int current = ArrayDecoderState.index;
                        decoded[position] = (char) (table[chars[last - current] - shift] - tableOffset);
                        ArrayDecoderState.index = current + 1;
                    }
                    return new String(decoded);
                }
                char[] decoded = new char[ArrayDecoderState.length = codes.length];
                ArrayDecoderState.index = 0;
                while (ArrayDecoderState.index < ArrayDecoderState.length) {
                    int position = ArrayDecoderState.index;
                    int last = ArrayDecoderState.length - 1;
                    int current = ArrayDecoderState.index;
                    decoded[position] = (char) (table[codes[last - current] - shift] - tableOffset);
                    ArrayDecoderState.index = current + 1;
                }
                result = new String(decoded);
            }
            // Any Throwable, checked ones included, leaves through rethrow without being wrapped.
            return result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    // Decodes a string XOR-obfuscated with the position, the given factor and the key.
    public static String xorString(String str, int factor) {
        // A null str reaches chars.length and throws NullPointerException.
        char[] chars = (char[]) (str != null ? str.toCharArray() : str);
        // factor and index live in static DecodeState fields, so every call is serialised on its
        // lock.
        synchronized (DecodeState.lock) {
            DecodeState.factor = factor;
            char[] decoded = new char[chars.length];
            DecodeState.index = 0;
            while (true) {
                int position = DecodeState.index;
                if (position >= chars.length) {
                    return new String(decoded);
                }
                // Multiplication binds tighter than XOR, so character i becomes chars[i] ^ (factor
                // * i) ^ key. The XOR runs in long arithmetic and is truncated to 16 bits.
                // Position 0 is therefore XORed with key alone.
                decoded[position] = (char) (int) (chars[position] ^ DecodeState.factor * position ^ key);
                DecodeState.index++;
            }
        }
    }

    /**
     * Returns Object's identity hash, bypassing any hashCode override in a subclass.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}

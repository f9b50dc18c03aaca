/*
 * Queues event-building work onto its own background thread and supplies the per-session fields
 * that events share. sendEvent and sendEventArray only wrap their arguments in EventTask or
 * EventArrayTask objects and post them to a Handler bound to the HandlerThread started in the
 * constructor, so events are built later, in posting order. An EventTask then calls back into
 * incrementCount, getIndex, incrementIndex and fillDeviceInfo, so count and eventIndex change on
 * that thread. fillDeviceInfo adds clock readings, appKey, id, the count and optionally SDK
 * details to what DeviceInfo produces, using JSON keys produced at runtime by the two static
 * decoders.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventDispatcher extends DeviceInfo {
    // Control-flow counters; they only steer the guard branches in this class.
    public static int flowState = 0;
    public static int flowSeed = 1;
    /**
     * Advanced by incrementCount, which EventTask calls only for one particular event name;
     * getCount reports it as at least 1.
     */
    public int count;
    /**
     * Written into every payload by fillDeviceInfo.
     */
    public String appKey;
    /**
     * Bound to the looper of the thread created in the constructor, so every posted task runs
     * there one after another.
     */
    public Handler handler;
    /**
     * Next sequence number to hand out; it starts at 1, and each EventTask takes the current value
     * via getIndex and then advances it with incrementIndex.
     */
    public int eventIndex;
    /**
     * Receives the finished event JSON; the callback tasks in this package invoke onEventGenerated
     * with the payload.
     */
    public interface Callback {
        void onEventGenerated(JSONObject jsonObject);
    }
    /**
     * The four key characters used by decodeTea: key0 and key1 update the first char of a pair,
     * key2 and key3 the second.
     */
    public static char key0 = '\ud67c';
    public static char key1 = '\ua1f0';
    public static char key2 = '\udb46';
    public static char key3 = '\u9b8d';
    /**
     * Subtracted from every char in decodeShifted after the caller's offset is added.
     */
    public static int charOffset = 122;
    /**
     * Session id given to the constructor and written into every payload by fillDeviceInfo.
     */
    public int id;

    // Decodes a string constant by offsetting, rotating and optionally reversing its characters.
    public static String decodeShifted(int shift, int offset, boolean reverse, String source, int length) {
        char[] decoded;
        char[] chars = (source != null ? source.toCharArray() : null);
        // The loop index and current char live in static ShiftDecodeState fields, so the whole
        // decode must stay inside this lock or concurrent calls would corrupt each other's
        // progress.
        synchronized (ShiftDecodeState.lock) {
            decoded = new char[length];
            ShiftDecodeState.index = 0;
            // Only the first length chars are read, so source must hold at least that many; a null
            // source with a length above zero throws NullPointerException.
            while (ShiftDecodeState.index < length) {
                ShiftDecodeState.current = chars[ShiftDecodeState.index];
                // Char arithmetic wraps modulo 65536, so adding offset and subtracting charOffset
                // never fails; for example 'a' (97) with offset 130 becomes 97 + 130 - 122 = 105,
                // which is 'i'.
                decoded[ShiftDecodeState.index] = (char)(ShiftDecodeState.current + offset);
                decoded[ShiftDecodeState.index] -= charOffset;
                ShiftDecodeState.index++;
            }
            // A positive shift rotates left: with "abcde" and shift 2, "cde" moves to the front
            // and "ab" to the end, giving "cdeab". A shift larger than length makes arraycopy
            // throw, and zero or a negative shift skips the rotation.
            if (shift > 0) {
                ShiftDecodeState.shift = shift;
                chars = new char[length];
                System.arraycopy(decoded, 0, chars, 0, length);
                System.arraycopy(chars, 0, decoded, length - ShiftDecodeState.shift, ShiftDecodeState.shift);
                System.arraycopy(chars, ShiftDecodeState.shift, decoded, 0, length - ShiftDecodeState.shift);
            }
            // Reversal comes after rotation, so "cdeab" would come out as "baedc".
            if (reverse) {
                chars = new char[length];
                ShiftDecodeState.index = 0;
                while (ShiftDecodeState.index < length) {
                    chars[ShiftDecodeState.index] = decoded[length - ShiftDecodeState.index - 1];
                    ShiftDecodeState.index++;
                }
                decoded = chars;
            }
            return new String(decoded);
        }
    }

    // Decodes a string constant stored as TEA-enciphered character pairs.
    public static String decodeTea(String source, int length) {
        char[] chars = (source != null ? source.toCharArray() : null);
        synchronized (BlockDecodeState.lock) {
            // The output buffer is as long as the whole source and chars are read two at a time,
            // so an odd-length source throws ArrayIndexOutOfBoundsException on its last pair.
            char[] decoded = new char[chars.length];
            BlockDecodeState.index = 0;
            char[] pair = new char[2];
            while (BlockDecodeState.index < chars.length) {
                pair[0] = chars[BlockDecodeState.index];
                pair[1] = chars[BlockDecodeState.index + 1];
                // Each of the sixteen rounds rewrites the second char from the first and then the
                // first from the updated second, with all char arithmetic truncated to 16 bits;
                // the sum drops by 40503 per round.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    pair[1] -= (pair[0] + sum) ^ ((pair[0] << 4) + key2) ^ ((pair[0] >>> 5) + key3);
                    pair[0] -= (pair[1] + sum) ^ ((pair[1] << 4) + key0) ^ ((pair[1] >>> 5) + key1);
                    sum -= 40503;
                }
                int position = BlockDecodeState.index;
                decoded[position] = pair[0];
                decoded[position + 1] = pair[1];
                BlockDecodeState.index = position + 2;
            }
            // Only the first length chars are returned, so anything in the last pair beyond length
            // is dropped.
            return new String(decoded, 0, length);
        }
    }

    public EventDispatcher(Context context, TextCipher encrypt, int sessionId, String appKey) {
        super(context, encrypt);
        this.id = sessionId;
        this.count = 0;
        this.eventIndex = 1;
        this.appKey = appKey;
        HandlerThread thread = new HandlerThread(decodeTea("", (ViewConfiguration.getScrollDefaultDelay() >> 16) + 23).intern());
        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive and would leave the Handler without a looper.
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    /**
     * Returns as soon as the task is queued; the payload reaches callback later, through EventTask
     * and EventCallbackTask.
     */
    public final synchronized void sendEvent(final String eventName, final JSONObject common, final JSONObject extended, final boolean useSdk, final Callback callback) {
        handler.post(new EventTask(this, eventName, common, extended, useSdk, callback));
        int state = flowState + 93;
        flowSeed = state % 128;
        if ((state % 2 == 0 ? 61 : 76) != 61) {
            return;
        }
        try {
            ((EventDispatcher) null).superHashCode();
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Queues a batch in the same way as sendEvent, handled by EventArrayTask; unlike sendEvent,
     * this method is not synchronized.
     */
    public final void sendEventArray(final org.json.a eventArray, final boolean useSdk, final Callback callback) {
        handler.post(new EventArrayTask(this, useSdk, eventArray, callback));
        int state = flowSeed + 17;
        flowState = state % 128;
        int parity = state % 2;
    }

    /**
     * Adds the SDK descriptor from the SdkManager singleton to jsonObject in place, under a
     * decoded key; if put throws JSONException, the error is logged and jsonObject is left without
     * that entry.
     */
    public final synchronized void attachSdkInfo(final JSONObject jsonObject) {
        int state = flowSeed + 55;
        flowState = state % 128;
        int parity = state % 2;
        SdkDescriptor sdk = SdkManager.getInstance().getSdkDescriptor();
        JSONObject sdkData = JsonHelper.buildSdkJson(sdk.getName(), sdk.getVersion(), sdk.getVariant(), sdk.getPlatform());
        try {
            jsonObject.put(decodeShifted((ViewConfiguration.getWindowTouchSlop() >> 8) + 5,
                    227 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), false, "",
                    (ViewConfiguration.getScrollDefaultDelay() >> 16) + 9).intern(), sdkData);
        } catch (JSONException e) {
            float minVolume = AudioTrack.getMinVolume();
            String tag = decodeTea("", 23 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern();
            int shift = 7 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
            int offset = 218 - ExpandableListView.getPackedPositionChild(0L);
            float minVolume1 = AudioTrack.getMinVolume();
            DebugLog.error(tag, decodeShifted(shift, offset, true, "",
                    30 - (minVolume1 > 0.0F ? 1 : minVolume1 == 0.0F ? 0 : -1)).intern(), e);
            return;
        }
        int next = flowState + 101;
        flowSeed = next % 128;
        int nextParity = next % 2;
    }

    /**
     * Reports count but substitutes 1 when it is 0, so a fresh dispatcher reports 1, while a count
     * of 3 stays 3.
     */
    public final int getCount() {
        int state = flowSeed + 83;
        int current = flowState = state % 128;
        int next;
        if (state % 2 != 0) {
            int currentCount = this.count;
            int marker;
            try {
                int guard = 81 / 0;
                marker = currentCount == 0 ? 17 : 45;
            } catch (Throwable e) {
                throw e;
            }
            if (marker != 45) {
                next = current + 45;
                flowSeed = next % 128;
                int parity = next % 2;
                return 1;
            }
        } else if (this.count == 0) {
            next = current + 45;
            flowSeed = next % 128;
            int parity = next % 2;
            return 1;
        }
        return this.count;
    }

    @Override
    public final JSONObject fillDeviceInfo(final JSONObject jsonObject, boolean sdk, boolean ads, final boolean globalConfig) throws JSONException {
        long start;
        long end;
        // Both clock readings are taken under one lock so they describe the same moment and can be
        // shifted together below.
        synchronized (this) {
            start = StringUtils.getCurrentTime();
            end = StringUtils.getElapsedTime();
        }
        // The parent fills the base fields; any TIMESTAMP it leaves is consumed here and removed
        // from the output.
        JSONObject json = super.fillDeviceInfo(jsonObject, sdk, ads, globalConfig);
        try {
            long timeValue = json.optLong(JsonKeys.TIMESTAMP);
            json.remove(JsonKeys.TIMESTAMP);
            // A stored timestamp re-dates the event: the elapsed reading moves back by the same
            // gap by which the timestamp trails the current reading. For example, start 10000, end
            // 5000 and timestamp 9000 give 5000 - (10000 - 9000) = 4000. A missing or zero
            // timestamp keeps the readings taken above.
            if (timeValue != 0L) {
                long newElapsed = end - (start - timeValue);
                int shift = 2 - View.MeasureSpec.makeMeasureSpec(0, 0);
                int offset = 237 - TextUtils.indexOf("", "");
                long uptimeMillis = SystemClock.uptimeMillis();
                // The unshifted readings are stored under their own keys before start and end are
                // replaced, so a re-dated payload carries both the live and the shifted values.
                json.put(decodeShifted(shift, offset, true, "", 4 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern(), start);
                int secondShift = -MotionEvent.axisFromString("");
                long threadTime = SystemClock.currentThreadTimeMillis();
                json.put(decodeShifted(secondShift, 239 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1), true,
                        "", 3 - (ViewConfiguration.getScrollBarSize() >> 8)).intern(), end);
                start = timeValue;
                end = newElapsed;
            }
            // These two keys receive the shifted pair when a timestamp existed, and the live
            // readings otherwise.
            json.put(decodeTea("", TextUtils.getTrimmedLength("") + 3).intern(), start);
            int thirdShift = TextUtils.getOffsetBefore("", 0) + 2;
            float complexToFloat = TypedValue.complexToFloat(0);
            json.put(decodeShifted(thirdShift, (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 238, false, "",
                    KeyEvent.normalizeMetaState(0) + 2).intern(), end);
            json.put(decodeShifted(2 - TextUtils.getTrimmedLength(""), 231 - (ViewConfiguration.getEdgeSlop() >> 16), true,
                    "", 4 - (Process.myPid() >> 22)).intern(), appKey);
            long elapsedCpuTime = Process.getElapsedCpuTime();
            json.put(decodeShifted(elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1, Gravity.getAbsoluteGravity(0, 0) + 228,
                    false, "", TextUtils.lastIndexOf("", '0', 0, 0) + 4).intern(), id);
            // getCount is read here, so the count an event carries includes any increment its
            // EventTask made before calling this method.
            json.put(decodeShifted((ViewConfiguration.getFadingEdgeLength() >> 16) + 3,
                    (Process.getThreadPriority(0) + 20 >> 6) + 233, true, "",
                    (ViewConfiguration.getJumpTapTimeout() >> 16) + 3).intern(), getCount());
            // EventTask always passes true here, so the events it builds carry the SDK block.
            if (ads) {
                attachSdkInfo(json);
            }
        } catch (JSONException e) {
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            DebugLog.error(decodeTea("", 23 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)).intern(),
                    decodeShifted(View.combineMeasuredStates(0, 0) + 1, (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 220,
                            false, "", 24 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern(), e);
        }
        return json;
    }

    /**
     * Post-increment: stores the next index and returns the one before it; both branches make the
     * same update.
     */
    public static int incrementIndex(EventDispatcher dispatcher) {
        int state = flowState + 107;
        int next = state % 128;
        flowSeed = next;
        int previous;
        int updated;
        if ((state % 2 == 0 ? 1 : 0) != 1) {
            previous = dispatcher.eventIndex;
            updated = previous + 1;
        } else {
            previous = dispatcher.eventIndex;
            updated = previous + 1;
        }
        dispatcher.eventIndex = updated;
        next += 41;
        flowState = next % 128;
        if ((next % 2 != 0 ? 68 : 25) != 25) {
            try {
                ((EventDispatcher) null).superHashCode();
                return previous;
            } catch (Throwable e) {
                throw e;
            }
        }
        return previous;
    }

    /**
     * Returns the previous count and stores it plus one; no lock is taken, and EventTask calls it
     * from the handler thread.
     */
    public static int incrementCount(EventDispatcher dispatcher) {
        int seed = flowSeed;
        int state = seed + 43;
        flowState = state % 128;
        int parity = state % 2;
        int previous = dispatcher.count++;
        int next = seed + 49;
        flowState = next % 128;
        int nextParity = next % 2;
        return previous;
    }

    /**
     * Reads eventIndex without changing it; EventTask pairs this with incrementIndex so each event
     * gets the value from before the increment.
     */
    public static int getIndex(EventDispatcher dispatcher) {
        int state = flowSeed + 13;
        flowState = state % 128;
        int marker = state % 2 != 0 ? 0 : 1;
        int current = dispatcher.eventIndex;
        if (marker != 1) {
            try {
                ((EventDispatcher) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int next = flowState + 35;
        flowSeed = next % 128;
        if ((next % 2 == 0 ? 16 : 30) != 30) {
            try {
                int length = ((Object[]) null).length;
                return current;
            } catch (Throwable e) {
                throw e;
            }
        }
        return current;
    }

    private int superHashCode() {
        return super.hashCode();
    }

}

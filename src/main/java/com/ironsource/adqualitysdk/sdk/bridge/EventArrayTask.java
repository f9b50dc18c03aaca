/*
 * Wraps an event array in a device-info JSON object and hands it to the main thread. execute gets
 * a new object from dispatcher.fillDeviceInfo and puts eventArray in it under a key from
 * decodeShifted. It then posts a ReportCallbackTask holding this task and the object through
 * ThreadUtils.runOnMainThread, also when the put threw a JSONException and was only logged. Key
 * and log texts all come from decodeShifted.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventArrayTask extends BaseTask {
    /**
     * Subtracted after offset is added, so each source char c becomes c + offset - 55 while this
     * stays 55.
     */
    public static int charOffset = 55;
    // Control-flow counter; only read for local guard values.
    public static int flowSeed = 1;
    public boolean useSdk;
    public EventDispatcher dispatcher;
    public org.json.a eventArray;
    public final EventDispatcher.Callback callback;
        // Decodes a string constant by offsetting, rotating and optionally reversing its characters.
        public static String decodeShifted(int shift, int offset, boolean reverse, String source, int length) {
            char[] decoded;
            char[] chars = 
                (source != null ? source.toCharArray() : null);
            synchronized (ShiftDecodeState.lock) {
                decoded = new char[length];
                ShiftDecodeState.index = 0;
                // source must be non-null and hold at least length chars.
                while (ShiftDecodeState.index < length) {
                    ShiftDecodeState.current = chars[ShiftDecodeState.index];
                    decoded[ShiftDecodeState.index] = (char)(ShiftDecodeState.current + offset);
                    decoded[ShiftDecodeState.index] -= charOffset;
                    ShiftDecodeState.index++;
                }
                // Rotates left by shift, which must not exceed length: with length 6 and shift 4,
                // positions 0 to 5 end up holding chars 4, 5, 0, 1, 2, 3.
                if (shift > 0) {
                    ShiftDecodeState.shift = shift;
                    chars = new char[length];
                    System.arraycopy(decoded, 0, chars, 0, length);
                    System.arraycopy(chars, 0, decoded, length - ShiftDecodeState.shift, ShiftDecodeState.shift);
                    System.arraycopy(chars, ShiftDecodeState.shift, decoded, 0, length - ShiftDecodeState.shift);
                }
                // Runs after the rotation, so the result is the rotated text read backwards.
                if (reverse) {
                    chars = new char[length];
                    ShiftDecodeState.index = 0;
                    while (ShiftDecodeState.index < length) {
                        chars[ShiftDecodeState.index] = decoded[length - ShiftDecodeState.index - 1];
                        ShiftDecodeState.index++;
                    }
                    decoded = chars;
                }
                return (new String(decoded));
            }
        }

     public EventArrayTask(EventDispatcher dispatcher, boolean useSdk, final org.json.a eventArray, 
        final EventDispatcher.Callback callback) {
        super();
        this.dispatcher = dispatcher;
        this.useSdk = useSdk;
        this.eventArray = eventArray;
        this.callback = callback;
    }

    @Override
    public final void execute() throws Exception {
        int state = flowSeed + 93;
        int current = state % 128;
        int parity = state % 2;
        JSONObject jsonObject = dispatcher.fillDeviceInfo(null, useSdk, false, false);
        try {
            // Color.red(0) is 0, giving rotation 4; as long as both ViewConfiguration values are
            // below 65536 the shifts by 16 are 0, giving offset 165 and length 6.
            jsonObject.put(decodeShifted(Color.red(0) + 4, 165 - (ViewConfiguration.getJumpTapTimeout() >> 16), true,
                    "", 6 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern(), eventArray);
            int next = flowSeed + 69;
            int nextCurrent = next % 128;
            int nextParity = next % 2;
        } catch (JSONException e) {
            // On failure the object is still posted, only without the event array.
            DebugLog.error(decodeShifted(5 - (ViewConfiguration.getKeyRepeatDelay() >> 16), Color.blue(0) + 158, false,
                    "", Color.green(0) + 23).intern(),
                    decodeShifted(8 - ExpandableListView.getPackedPositionType(0L), Color.green(0) + 153, false,
                    "", 23 - ExpandableListView.getPackedPositionChild(0L)).intern(), e);
        }
        ThreadUtils.runOnMainThread(new ReportCallbackTask(this, jsonObject));
    }

}

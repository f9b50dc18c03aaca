/*
 * Builds one event payload on the dispatcher's handler thread and passes it back to the caller.
 * The constructor only stores its arguments. execute updates the dispatcher's counters, starts
 * from common and adds the event name, a sequence index, a label and extra fields from extended.
 * It then lets the dispatcher add session and device data and hands the result to callback through
 * an EventCallbackTask given to ThreadUtils.runOnMainThread.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;

import org.json.JSONObject;

public final class EventTask extends BaseTask {
    // Control-flow counters; they only steer the guard branches in this class.
    public static int flowState = 0;
    public static int flowSeed = 1;
    public boolean useSdk;
    public String eventName;
    public EventDispatcher dispatcher;
    public JSONObject common;
    public JSONObject extended;
    public final EventDispatcher.Callback callback;

        // Decodes a string constant by XOR with a position-dependent value.
        public static String decodeXor(String source, int multiplier) {
            char[] decoded;
            char[] chars = 
                (source != null ? source.toCharArray() : null);
            // The position counter is static in DecodeState, so the loop must stay under this
            // lock.
            synchronized (DecodeState.lock) {
                DecodeState.multiplier = multiplier;
                decoded = new char[chars.length];
                DecodeState.index = 0;
                while (DecodeState.index < chars.length) {
                    decoded[DecodeState.index] = (char)(int)(chars[DecodeState.index]
                        ^ DecodeState.multiplier * DecodeState.index ^ xorKey);
                    DecodeState.index++;
                }
                return (new String(decoded));
            }
        }

        public static long xorKey = -279683336950636920L;

    public EventTask(EventDispatcher sender, final String name, final JSONObject common, final JSONObject extended, 
        boolean useSdk, final EventDispatcher.Callback callback) {
        super();
        dispatcher = sender;
        eventName = name;
        this.common = common;
        this.extended = extended;
        this.useSdk = useSdk;
        this.callback = callback;
    }

    @Override
    public final void execute() throws Exception {
        int state = flowSeed + 123;
        flowState = state % 128;
        int marker = state % 2 != 0 ? 28 : 91;
        if (marker != 28
                ? eventName.equals(decodeXor("", 19267 - View.combineMeasuredStates(0, 0)).intern())
                : eventName.equals(decodeXor("", 29918 - View.combineMeasuredStates(0, 1)).intern())) {
            // Only one event name advances the dispatcher's count; the counter parity picks which
            // decoded name is compared.
            EventDispatcher.incrementCount(dispatcher);
        }
        // The index is read before it is advanced, so with eventIndex at 1 this event gets 1 and
        // the next one gets 2.
        int eventIndex = EventDispatcher.getIndex(dispatcher);
        EventDispatcher.incrementIndex(dispatcher);
        JSONObject jsonObject = JsonHelper.copy(common);
        jsonObject.put(decodeXor("", TextUtils.indexOf("", '0', 0) + 53640).intern(), eventName);
        float minVolume = AudioTrack.getMinVolume();
        jsonObject.put(decodeXor("", (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 5813).intern(), eventIndex);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        String rawLabel = decodeXor("", 48948 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)).intern();
        // When extended is present, its label replaces the default; optString returns an empty
        // string for a missing label, which the empty check below replaces with a second default.
        // Extra info and details are copied with null defaults.
        if (extended != null) {
            rawLabel = extended.optString(JsonKeys.LABEL);
            jsonObject.put(JsonKeys.EXTRA_INFO, extended.optString(JsonKeys.EXTRA_INFO, null));
            jsonObject.put(JsonKeys.EXTRA_DETAILS, extended.optString(JsonKeys.EXTRA_DETAILS, null));
            int next = flowState + 91;
            flowSeed = next % 128;
            int parity = next % 2;
        }
        if (TextUtils.isEmpty(rawLabel)) {
            int next = flowSeed + 79;
            flowState = next % 128;
            int parity = next % 2;
            rawLabel = decodeXor("", 6163 - ExpandableListView.getPackedPositionGroup(0L)).intern();
        }
        jsonObject.put(JsonKeys.EVENT_LABEL, rawLabel);
        // An ORIGINAL_LABEL already present from common is kept; otherwise the chosen label is
        // also recorded as the original.
        if (!jsonObject.has(JsonKeys.ORIGINAL_LABEL)) {
            jsonObject.put(JsonKeys.ORIGINAL_LABEL, rawLabel);
        }
        {
            // ads is always true here, so the SDK block is attached; globalConfig is true only for
            // one decoded event name.
            JSONObject json = dispatcher.fillDeviceInfo(jsonObject, useSdk, true, eventName.equals(decodeXor("", 15540 - MotionEvent.axisFromString("")).intern()));
            // The callback runs through an EventCallbackTask handed to ThreadUtils.runOnMainThread
            // instead of being called directly from this thread.
            ThreadUtils.runOnMainThread(new EventCallbackTask(this, json));
        }
    }

}

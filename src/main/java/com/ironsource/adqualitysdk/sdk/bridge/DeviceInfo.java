/*
 * Builds a JSON payload describing the device and app, starting from the object that
 * JsonHelper.copyObject returns for the caller's payload. A label from SdkConfig is always added.
 * When includeDetails is set, it also adds the token, enabled state, UTC offset, device ID, stored
 * value, model, manufacturer, snapshot, app info and several sections added by helpers. Key names
 * are rebuilt at run time by decodeString and decryptString, each working under its own lock from
 * the static tables and seeds. The static counter and savedIndex are stepped modulo 128 by
 * fillDeviceInfo and getConfig.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects information about the device and the app.
 */
public class DeviceInfo {
    /**
     * Added to the caller's index before byteTable or shortTable is read. Callers pass indices
     * already reduced by this amount, so with labelIndex = (getJumpTapTimeout() >> 16) -
     * 603160131, the position read is just the shifted timeout.
     */
    public static int keyOffset = 603160131;
    /**
     * Added to the requested length in decodeString. A length of -107 gives count -1, which makes
     * the real length come from the table itself.
     */
    public static int decodeShift = 106;
    /**
     * Added to decodeString's first argument to form the first output char; callers pass values
     * already reduced by this same amount.
     */
    public static int charBase = 978006312;
    /**
     * Read only when byteTable is null.
     */
    public static short[] shortTable;
    public static int savedIndex;
    /**
     * Stepped modulo 128 together with savedIndex; the values only steer which branch runs.
     */
    public static int counter = 1;
    /**
     * Preferred source in decodeString whenever it is non-null, even when empty.
     */
    public static byte[] byteTable = {};
    /**
     * XORed into every char that decryptString produces, together with intSeed and charSeed. Only
     * the low 16 bits survive the char cast.
     */
    public static long longSeed = 4469411327508811248L;
    public static int intSeed = 0;
    public static char charSeed = '\0';

    /**
     * Passed to ValueStore and ReceiverUtils when fillDeviceInfo gathers details.
     */
    public Context context;

    /**
     * Supplies the label, token and enabled state that fillDeviceInfo writes.
     */
    public SdkConfig config;

    public DeviceInfo(Context context, SdkConfig config) {
        this.context = context;
        this.config = config;

        new PackageInfoHelper(context);
    }

    /**
     * Decodes a string from the byte table (or the short table when no byte table is set).
     */
    public static String decodeString(int index, int length, int first, byte xorKey, short addend) {
        String resultStr;
        // ByteDecodeState is shared static state, so the lock keeps concurrent decodes from mixing
        // their index and previous-char values.
        synchronized (ByteDecodeState.lock) {
            StringBuilder builder = new StringBuilder();
            int shift = decodeShift;
            // Example: length -104 gives count 2, so the output is the first char plus one char
            // taken from the table. Any count of 0 or less yields an empty string.
            int count = length + shift;
            int noOffset = 0;
            int usingTable;
            if (count == -1) {
                usingTable = 1;
            } else {
                usingTable = 0;
            }
            // the length itself is read from the table
            if (usingTable != 0) {
                byte[] bytes = byteTable;
                if (bytes != null) {
                    count = (byte) (bytes[keyOffset + index] + shift);
                } else {
                    count = (short) (shortTable[keyOffset + index] + shift);
                }
            }
            if (count > 0) {
                // Reading starts at the last of count-1 table entries and walks down. The +1 skips
                // the length entry at keyOffset+index when the length came from the table.
                ByteDecodeState.index = index + count - 2 + keyOffset + (usingTable != 0 ? 1 : noOffset);
                ByteDecodeState.xorKey = xorKey;
                builder.append(ByteDecodeState.current = (char) (first + charBase));
                ByteDecodeState.previous = ByteDecodeState.current;
                ByteDecodeState.counter = 1;
                while (ByteDecodeState.counter < count) {
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        byte value = bytes[ByteDecodeState.index--];
                        // Each char is the previous char plus the table value, after the addend is
                        // added and wrapped to a byte and then XORed with the key. The char cast
                        // wraps the sum modulo 65536.
                        ByteDecodeState.current = (char) (ByteDecodeState.previous + ((byte) (value + addend) ^ ByteDecodeState.xorKey));
                    } else {
                        short value = shortTable[ByteDecodeState.index--];
                        ByteDecodeState.current = (char) (ByteDecodeState.previous + ((short) (value + addend) ^ ByteDecodeState.xorKey));
                    }
                    builder.append(ByteDecodeState.current);
                    ByteDecodeState.previous = ByteDecodeState.current;
                    ByteDecodeState.counter++;
                }
            }
            resultStr = builder.toString();
        }
        return resultStr;
    }

    /**
     * Decrypts the given text with a key stream built from the key and the schedule.
     */
    public static String decryptString(String text, String key, String schedule, int scheduleOffset, char keyMask) {
        char[] theKey = (schedule != null ? schedule.toCharArray() : null);
        char[] encKey = (key != null ? key.toCharArray() : null);
        char[] ciphertext = (text != null ? text.toCharArray() : null);

        // The key stream uses four seed slots and four schedule slots. Slots 0 to 3 are indexed,
        // so the key needs at least four chars, and the schedule needs at least four as well.
        synchronized (CharCipherState.lock) {
            char[] localCustomSeed = encKey.clone();
            char[] keyschedule = theKey.clone();

            // keyMask and scheduleOffset are the per-call values that separate calls sharing the
            // same key and schedule text.
            localCustomSeed[0] = (char) (keyMask ^ localCustomSeed[0]);
            keyschedule[2] += (char) scheduleOffset;

            int messagelength = ciphertext.length;
            char[] plaintext = new char[messagelength];

            CharCipherState.index = 0;
            while (true) {
                int i = CharCipherState.index;
                if (i >= messagelength) {
                    return new String(plaintext);
                }
                int nextSlot = (i + 2) % 4;
                int lastSlot = (i + 3) % 4;
                // The stream char is (seed[i%4] * 32718 + schedule[(i+2)%4]) mod 65535. For
                // example, a seed char of 2 and a schedule char of 3 give 65439. The integer
                // quotient of the same form, using seed[(i+3)%4], goes into schedule slot (i+3)%4.
                char mixed = CharCipherState.value = (char) ((localCustomSeed[i % 4] * 32718 + keyschedule[nextSlot]) % 65535);
                keyschedule[lastSlot] = (char) ((localCustomSeed[lastSlot] * 32718 + keyschedule[nextSlot]) / 65535);
                localCustomSeed[lastSlot] = mixed;
                int position = CharCipherState.index;
                // The output has the same length as the input. Each char is XORed with the freshly
                // stored seed slot and with the three static seeds.
                plaintext[position] = (char) (int) (ciphertext[position] ^ localCustomSeed[lastSlot] ^ longSeed ^ intSeed ^ charSeed);
                CharCipherState.index = position + 1;
            }
        }
    }

    /**
     * Returns a copy of the given payload with device and app info added.
     */
    public JSONObject fillDeviceInfo(JSONObject infoPayload, boolean reportFlag, boolean includeDetails, boolean includeFlags) throws JSONException {
        // counter becomes (savedIndex + 117) mod 128. Both paths below pick infoPayload when it is
        // non-null, otherwise a new empty JSONObject.
        int step = savedIndex + 117;
        counter = step % 128;
        JSONObject source;
        resolved: {
            if ((step % 2 == 0 ? 14 : 66) != 66) {
                try {
                    ((DeviceInfo) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
                if (infoPayload != null) {
                    source = infoPayload;
                    break resolved;
                }
            } else if (infoPayload != null) {
                source = infoPayload;
                break resolved;
            }
            source = new JSONObject();
        }

        // All later puts go to the object returned here, and that object is what the method
        // returns.
        JSONObject infoCopy = JsonHelper.copyObject(source);

        // These key arguments come from framework calls on constant or zero inputs.
        // elapsedRealtime counts time since boot and is normally positive, giving length -100,
        // count 6 and a six-char key.
        int labelIndex = (ViewConfiguration.getJumpTapTimeout() >> 16) - 603160131;
        long rt = SystemClock.elapsedRealtime();
        infoCopy.put(decodeString(labelIndex, -99 - (rt < 0L ? -1 : rt == 0L ? 0 : 1),
                -978006215 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                (byte) (ExpandableListView.getPackedPositionChild(0L) - 85),
                (short) (ViewConfiguration.getEdgeSlop() >> 16)).intern(), config.getLabel());

        // When includeDetails is false, the result holds only the copied content and the label,
        // and savedIndex is left unchanged.
        if ((includeDetails ? 26 : 84) == 26) {
            int tokenOffset = MotionEvent.axisFromString("") - 1839693317;
            float pointLength = PointF.length(0.0F, 0.0F);
            infoCopy.put(decryptString("", "", "", tokenOffset,
                    (char) ((pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 27379)).intern(), config.getToken());
            infoCopy.put(decodeString(-603160127 - ExpandableListView.getPackedPositionChild(0L),
                    (android.os.Process.myPid() >> 22) - 104, -978006196 - TextUtils.indexOf("", '0', 0, 0),
                    (byte) (-81 - Color.red(0)), (short) (ViewConfiguration.getLongPressTimeout() >> 16)).intern(),
                    config.isEnabled());
            int metaState = KeyEvent.normalizeMetaState(0);
            // The value below divides the zone's raw offset in milliseconds by 3.6E06. For
            // example, 19800000 becomes 5.5. getRawOffset excludes daylight saving time.
            float maxVolume = AudioTrack.getMaxVolume();
            // raw offset from UTC in hours
            infoCopy.put(decryptString("", "", "", metaState,
                    (char) (30652 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))).intern(),
                    Calendar.getInstance().getTimeZone().getRawOffset() / 3.6E06);
            // Both the key here and the value put at the next put are decoded constants, so this
            // entry carries fixed text rather than device data.
            String constantKey = decryptString("", "", "",
                    TextUtils.indexOf("", "") + 604055304,
                    (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 48220)).intern();
            int valueIndex = (byte) KeyEvent.getModifierMetaStateMask() - 603160124;
            int valueLength = -101 - android.os.Process.getGidForName("");
            int valueFirst = -978006258 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
            byte valueXor = (byte) (TextUtils.indexOf("", '0') + 109);
            float valuePointLength = PointF.length(0.0F, 0.0F);
            infoCopy.put(constantKey, decodeString(valueIndex, valueLength, valueFirst, valueXor,
                    (short) (valuePointLength > 0.0F ? 1 : valuePointLength == 0.0F ? 0 : -1)).intern());
            // The sign of the thread time relative to -1 feeds the scheduleOffset of the next key.
            long threadTime = SystemClock.currentThreadTimeMillis();
            infoCopy.put(decryptString("", "", "",
                    (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 477707986,
                    (char) (3427 - View.MeasureSpec.getMode(0))).intern(), DeviceIdProvider.getDeviceId());
            infoCopy.put(decodeString(View.MeasureSpec.makeMeasureSpec(0, 0) - 603160120, -101 - TextUtils.getOffsetAfter("", 0),
                    Gravity.getAbsoluteGravity(0, 0) - 978006215, (byte) (KeyEvent.keyCodeFromString("") - 36),
                    (short) Drawable.resolveOpacity(0, 0)).intern(), ValueStore.getStoredValue(context));
            infoCopy.put(decryptString("", "", "",
                    (ViewConfiguration.getPressedStateDuration() >> 16) - 1694270541,
                    (char) (View.MeasureSpec.getSize(0) + 54937)).intern(), Build.MODEL);
            infoCopy.put(decryptString("", "", "", TextUtils.getOffsetAfter("", 0),
                    (char) (TextUtils.indexOf("", '0') + 1)).intern(), Build.MANUFACTURER);
            infoCopy.put(decryptString("", "", "", View.resolveSize(0, 0), (char) TextUtils.indexOf("", "")).intern(),
                    decryptString("", "", "", (ViewConfiguration.getLongPressTimeout() >> 16) + 264967886,
                    (char) Drawable.resolveOpacity(0, 0)).intern());
            int snapshotIndex = View.combineMeasuredStates(0, 0) - 603160116;
            int snapshotLength = -103 - View.MeasureSpec.getSize(0);
            float snapshotFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            infoCopy.put(decodeString(snapshotIndex, snapshotLength,
                    (snapshotFraction > 0.0F ? 1 : snapshotFraction == 0.0F ? 0 : -1) - 978006201,
                    (byte) (-109 - TextUtils.indexOf("", "")), (short) TextUtils.getCapsMode("", 0, 0)).intern(),
                    ReceiverUtils.getSnapshot());
            int appInfoIndex = AndroidCharacter.getMirror('0') - 603160162;
            int appInfoLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) - 104;
            int appInfoFirst = (ViewConfiguration.getJumpTapTimeout() >> 16) - 978006213;
            float appInfoFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            infoCopy.put(decodeString(appInfoIndex, appInfoLength, appInfoFirst,
                    (byte) ((appInfoFraction > 0.0F ? 1 : appInfoFraction == 0.0F ? 0 : -1) + 94),
                    (short) (ViewConfiguration.getWindowTouchSlop() >> 8)).intern(), ReceiverUtils.getAppInfo(context));
            // The helper calls below write into the same object in this order. If any key repeats,
            // JSONObject.put keeps the later value.
            DeviceIdProvider.addDeviceId(context, infoCopy);

            ReceiverUtils.addAppInfo(context, infoCopy);

            ReceiverUtils.addFlags(context, infoCopy, includeFlags);

            ReceiverUtils.addNetwork(infoCopy);

            ReceiverUtils.addLocale(infoCopy);

            // reportFlag is stored as a boolean under a decoded key, between the locale and
            // storage sections.
            infoCopy.put(decodeString(MotionEvent.axisFromString("") - 603160112, TextUtils.indexOf("", '0', 0, 0) - 101,
                    -978006202 - Color.green(0), (byte) (-8 - (ViewConfiguration.getScrollBarSize() >> 8)),
                    (short) Color.argb(0, 0, 0, 0)).intern(), reportFlag);

            ReceiverUtils.addStorage(context, infoCopy);

            ReceiverUtils.addBattery(context, infoCopy);

            ReceiverUtils.addTimezone(infoCopy);
            // savedIndex becomes (counter + 87) mod 128, only on the includeDetails path.
            int endStep = counter + 87;
            savedIndex = endStep % 128;
            int endParity = endStep % 2;
        }
        return infoCopy;
    }

    /**
     * Returns the config passed to the constructor. On the way, counter is set from savedIndex
     * twice. With savedIndex 10, counter becomes 69 and then 75, and only the second value
     * remains.
     */
    public final SdkConfig getConfig() {
        int saved = DeviceInfo.savedIndex;
        int step = saved + 59;
        counter = step % 128;
        int parity = step % 2;
        SdkConfig config = this.config;
        int nextStep = saved + 65;
        counter = nextStep % 128;
        if ((nextStep % 2 == 0 ? 70 : 90) != 90) {
            try {
                int quotient = 40 / 0;
                return config;
            } catch (Throwable e) {
                throw e;
            }
        }
        return config;
    }

    /**
     * Calls Object.hashCode, since DeviceInfo declares no hashCode of its own.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}

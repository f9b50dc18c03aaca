package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonHelper {
    // Counters updated on every call; their parity selects the branch taken.
    public static int phase = 1;
    public static int rotation;
    public static char[] alphabet = {};
    public static char radix = '\u0006';

    public interface JsonValueReader<T> {
        T readValue(JSONObject obj, String key);
    }

    public interface JsonElementReader<T> {
        T readElement(JSONArray arr, int index);
    }

    public static String findFirstKey(JSONObject obj, JSONArray keys) {
        int i = phase + 119;
        rotation = i % 128;
        if (i % 2 != 0) {
            Object obj2 = null;
            obj2.hashCode();
        }
        if (obj == null) {
            return null;
        }
        if (keys != null) {
            for (int index = 0; index < keys.length(); index++) {
                rotation = (phase + 97) % 128;
                String key = keys.optString(index);
                if (obj.has(key)) {
                    int j = phase + 17;
                    rotation = j % 128;
                    if (j % 2 != 0) {
                        Object obj3 = null;
                        obj3.hashCode();
                    }
                    return key;
                }
            }
        }
        return null;
    }

    public static void truncateObject(JSONObject obj, int maxLength) {
        phase = (rotation + 53) % 128;
        truncateEntriesExcept(obj, maxLength, null);
        phase = (rotation + 71) % 128;
    }

    public static JSONObject buildObject(int totalDurMs, int minDurMs, long remainingDurMs, long topScore) {
        JSONObject obj = new JSONObject();
        try {
            if (remainingDurMs <= -1L) {
                obj.put(unscramble("", 1 - View.MeasureSpec.getSize(0), (byte) (AndroidCharacter.getMirror('0') - 48)).intern(), -1);
                obj.put(unscramble("", 1 - (android.os.Process.myTid() >> 22), (byte) (83 - Color.blue(0))).intern(), -1);
                obj.put(unscramble("", Color.argb(0, 0, 0, 0) + 1, (byte) (-16777102 - Color.rgb(0, 0, 0))).intern(), -1);
                obj.put(unscramble("", 1 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), (byte) (88 - TextUtils.getOffsetBefore("", 0))).intern(), -1);
                phase = (rotation + 27) % 128;
            } else {
                phase = (rotation + 3) % 128;
                obj.put(unscramble("", (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1, (byte) (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern(), totalDurMs);
                float minVolume = AudioTrack.getMinVolume();
                obj.put(unscramble("", (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1, (byte) (TextUtils.getCapsMode("", 0, 0) + 83)).intern(), minDurMs);
                float minVolume2 = AudioTrack.getMinVolume();
                obj.put(unscramble("", 1 - TextUtils.getOffsetAfter("", 0), (byte) (114 - (minVolume2 > 0.0F ? 1 : minVolume2 == 0.0F ? 0 : -1))).intern(), remainingDurMs);
                obj.put(unscramble("", 1 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), (byte) (87 - ImageFormat.getBitsPerPixel(0))).intern(), topScore);
            }
        } catch (JSONException e) {
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            DebugLog.log(unscramble("", TextUtils.lastIndexOf("", '0', 0, 0) + 10, (byte) (26 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1))).intern(), unscramble("", (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 29, (byte) (Drawable.resolveOpacity(0, 0) + 98)).intern(), e);
        }
        int i = rotation + 69;
        phase = i % 128;
        if (i % 2 == 0) {
            Object obj2 = null;
            obj2.hashCode();
        }
        return obj;
    }

    public static JSONObject mergeObjects(JSONObject baseObj, JSONObject newObj) {
        rotation = (phase + 55) % 128;
        JSONObject objMerge = mergeInto(baseObj, newObj, false);
        int i = phase + 27;
        rotation = i % 128;
        if (i % 2 == 0) {
            return objMerge;
        }
        Object obj = null;
        obj.hashCode();
        return objMerge;
    }

    public static JSONObject copyObject(JSONObject objMerge) {
        phase = (rotation + 37) % 128;
        JSONObject objCopy = copyObjectStripped(objMerge, false);
        rotation = (phase + 23) % 128;
        return objCopy;
    }

    public static boolean matchesAny(String value, JSONArray patterns) {
        int i = phase + 89;
        rotation = i % 128;
        if (i % 2 != 0) {
            int unused = 30 / 0;
        }
        if (value == null) {
            return false;
        }
        if (patterns != null) {
            rotation = (phase + 79) % 128;
            for (int index = 0; index < patterns.length(); index++) {
                phase = (rotation + 81) % 128;
                if (value.matches(patterns.optString(index))) {
                    int j = phase + 53;
                    rotation = j % 128;
                    if (j % 2 != 0) {
                        Object obj = null;
                        obj.hashCode();
                    }
                    return true;
                }
            }
        }
        return false;
    }

    public static String truncateValue(Object value, int maxLength) throws JSONException {
        if (value instanceof JSONObject) {
            truncateObject((JSONObject) value, maxLength);
            rotation = (phase + 59) % 128;
            return null;
        }
        if (value instanceof JSONArray) {
            phase = (rotation + 83) % 128;
            truncateArray((JSONArray) value, maxLength);
            return null;
        }
        if (value instanceof String) {
            int i = phase + 37;
            rotation = i % 128;
            String val = (String) value;
            if (i % 2 != 0) {
                int unused = 59 / 0;
            }
            if (val.length() <= maxLength) {
                return val;
            }
            String strTruncated = val.substring(0, maxLength) + unscramble("", 13 - TextUtils.indexOf("", '0', 0), (byte) (113 - KeyEvent.normalizeMetaState(0))).intern();
            int j = phase + 11;
            rotation = j % 128;
            if (j % 2 != 0) {
                Object obj2 = null;
                obj2.hashCode();
            }
            return strTruncated;
        }
        return null;
    }

    public static void truncateEntry(JSONObject obj, String key, int maxLength) throws JSONException {
        int i = rotation + 111;
        phase = i % 128;
        String val = truncateValue(obj.opt(key), maxLength);
        if (i % 2 == 0) {
            int unused = 74 / 0;
        }
        if (val != null) {
            obj.put(key, !val.equals("") ? val : null);
        }
        rotation = (phase + 125) % 128;
    }

    public static void truncateArray(JSONArray arr, int maxLength) throws JSONException {
        int i = 0;
        rotation = (phase + 97) % 128;
        while (true) {
            if (i >= arr.length()) {
                int j = phase + 19;
                rotation = j % 128;
                if (j % 2 == 0) {
                    return;
                }
                Object obj = null;
                obj.hashCode();
                return;
            }
            phase = (rotation + 99) % 128;
            truncateElement(arr, i, maxLength);
            i++;
        }
    }

    public static void truncateElement(JSONArray arr, int index, int maxLength) throws JSONException {
        String val = truncateValue(arr.opt(index), maxLength);
        if (val != null) {
            phase = (rotation + 77) % 128;
            arr.put(index, val);
            phase = (rotation + 11) % 128;
        }
    }

    public static void truncateEntriesExcept(JSONObject obj, int maxLength, List<String> excludedKeys) {
        try {
            JSONArray names = obj.names();
            if (names != null) {
                int i = rotation + 53;
                phase = i % 128;
                for (int index = 0; index < names.length(); index++) {
                    String key = names.optString(index);
                    if (excludedKeys != null) {
                        rotation = (phase + 87) % 128;
                        if (!excludedKeys.contains(key)) {
                            truncateEntry(obj, key, maxLength);
                        }
                    } else {
                        truncateEntry(obj, key, maxLength);
                    }
                }
            }
        } catch (JSONException e) {
            float scrollFriction = ViewConfiguration.getScrollFriction();
            DebugLog.log(unscramble("", 9 - (android.os.Process.getThreadPriority(0) + 20 >> 6), (byte) (26 - (ViewConfiguration.getKeyRepeatTimeout() >> 16))).intern(), unscramble("", 21 - (android.os.Process.myPid() >> 22), (byte) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 96)).intern(), e);
            return;
        }
        rotation = (phase + 97) % 128;
    }

    public static List<String> toStringList(JSONArray arr) {
        int i = phase + 119;
        rotation = i % 128;
        if (i % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        if (arr != null) {
            return toList(arr);
        }
        int j = rotation + 49;
        phase = j % 128;
        if (j % 2 == 0) {
            Object obj2 = null;
            obj2.hashCode();
        }
        return null;
    }

    public static List<String> getStringList(JSONObject obj, String key, List<String> defVal) {
        rotation = (phase + 55) % 128;
        JSONArray arr = obj.optJSONArray(key);
        if (arr != null) {
            return toStringList(arr);
        }
        int i = phase + 113;
        rotation = i % 128;
        if (i % 2 != 0) {
            Object obj2 = null;
            obj2.hashCode();
        }
        return defVal;
    }

    public static JSONObject copyObjectStripped(JSONObject obj, boolean stripId) {
        rotation = (phase + 95) % 128;
        if (obj != null) {
            JSONObject objCopy;
            try {
                objCopy = new JSONObject(new String(obj.toString()));
                if (stripId) {
                    int i = phase + 85;
                    rotation = i % 128;
                    objCopy.remove(JsonKeys.STRIPPED_KEY);
                    if (i % 2 != 0) {
                        int unused = 75 / 0;
                    }
                }
            } catch (JSONException e) {
                // An unparsable copy falls back to an empty object.
                return new JSONObject();
            }
            phase = (rotation + 41) % 128;
            return objCopy;
        }
        return new JSONObject();
    }

    public static JSONObject mergeInto(JSONObject obj, JSONObject newObj, boolean stripId) {
        phase = (rotation + 73) % 128;
        if (newObj != null) {
            Iterator<String> it = newObj.keys();
            while (it.hasNext()) {
                String key = it.next();
                try {
                    obj.put(key, newObj.get(key));
                } catch (JSONException e) {
                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    DebugLog.log(unscramble("", 9 - (ViewConfiguration.getTouchSlop() >> 8), (byte) (TextUtils.lastIndexOf("", '0', 0) + 27)).intern(), unscramble("", 19 - (ViewConfiguration.getJumpTapTimeout() >> 16), (byte) ((fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 82)).intern(), e);
                }
            }
            if (stripId) {
                int i = phase + 25;
                rotation = i % 128;
                obj.remove(JsonKeys.STRIPPED_KEY);
                if (i % 2 != 0) {
                    Object obj2 = null;
                    obj2.hashCode();
                }
            }
        }
        return obj;
    }

    public static <T> List<T> toList(JSONArray arr) {
        List<T> list = toMappedList(arr, new JsonElementReader<T>() {
            @Override
            public T readElement(JSONArray arr, int index) {
                return (T) arr.opt(index);
            }
        });
        int i = phase + 121;
        rotation = i % 128;
        if (i % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        return list;
    }

    public static <T> List<T> toMappedList(JSONArray arr, JsonElementReader<T> jsonReader) {
        if (arr == null) {
            return null;
        }
        List<T> list = new ArrayList<>();
        int i = 0;
        phase = (rotation + 55) % 128;
        while (i < arr.length()) {
            phase = (rotation + 89) % 128;
            T el = jsonReader.readElement(arr, i);
            if (el != null) {
                list.add(el);
            }
            i++;
        }
        return list;
    }

    public static <T> Map<String, T> toMap(JSONObject obj, JsonValueReader<T> jsonReader) {
        int i = rotation + 77;
        phase = i % 128;
        if (i % 2 == 0) {
            int unused = 13 / 0;
        }
        if (obj == null) {
            phase = (rotation + 95) % 128;
            return null;
        }
        Map<String, T> map = new HashMap<>();
        Iterator<String> keys = obj.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, jsonReader.readValue(obj, key));
        }
        return map;
    }

    public static Map<String, String> toStringMap(JSONObject obj) {
        Map<String, String> map = toMap(obj, new JsonValueReader<String>() {
            @Override
            public String readValue(JSONObject obj, String key) {
                return obj.optString(key, null);
            }
        });
        rotation = (phase + 27) % 128;
        return map;
    }

    // Decodes a string by substituting each character pair through the lookup table.
    public static String unscramble(String str, int charCount, byte offset) {
        char[] strChars = str != null ? str.toCharArray() : null;
        synchronized (CipherState2.lock) {
            char[] table = alphabet;
            char base = radix;
            char[] res = new char[charCount];
            if (charCount % 2 != 0) {
                charCount--;
                res[charCount] = (char) (strChars[charCount] - offset);
            }
            if (charCount > 1) {
                CipherState2.index = 0;
                while (CipherState2.index < charCount) {
                    CipherState2.charA = strChars[CipherState2.index];
                    CipherState2.charB = strChars[CipherState2.index + 1];
                    if (CipherState2.charA != CipherState2.charB) {
                        CipherState2.rowA = CipherState2.charA / base;
                        CipherState2.colA = CipherState2.charA % base;
                        CipherState2.rowB = CipherState2.charB / base;
                        CipherState2.colB = CipherState2.charB % base;
                        if (CipherState2.colA == CipherState2.colB) {
                            CipherState2.rowA = ((CipherState2.rowA + base) - 1) % base;
                            CipherState2.rowB = ((CipherState2.rowB + base) - 1) % base;
                            int i = (CipherState2.rowA * base) + CipherState2.colA;
                            int i2 = (CipherState2.rowB * base) + CipherState2.colB;
                            res[CipherState2.index] = table[i];
                            res[CipherState2.index + 1] = table[i2];
                        } else if (CipherState2.rowA == CipherState2.rowB) {
                            CipherState2.colA = ((CipherState2.colA + base) - 1) % base;
                            CipherState2.colB = ((CipherState2.colB + base) - 1) % base;
                            int i3 = (CipherState2.rowA * base) + CipherState2.colA;
                            int i4 = (CipherState2.rowB * base) + CipherState2.colB;
                            res[CipherState2.index] = table[i3];
                            res[CipherState2.index + 1] = table[i4];
                        } else {
                            int i5 = (CipherState2.rowA * base) + CipherState2.colB;
                            int i6 = (CipherState2.rowB * base) + CipherState2.colA;
                            res[CipherState2.index] = table[i5];
                            res[CipherState2.index + 1] = table[i6];
                        }
                    } else {
                        res[CipherState2.index] = (char) (CipherState2.charA - offset);
                        res[CipherState2.index + 1] = (char) (CipherState2.charB - offset);
                    }
                    CipherState2.index += 2;
                }
            }
            return new String(res);
        }
    }
}

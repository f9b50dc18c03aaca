/*
 * Builds a configuration record from a JSON object, reading each field under a key produced by
 * decode and pooling strings through StringInterner. Nested arrays and objects become lists and
 * maps through JsonHelper, using the factory classes at the bottom of the file. orEmptyList and
 * orEmptyMap replace a null collection with a new empty one, so after construction the collection
 * fields hold empty collections rather than null. decode keeps its working values in CipherState2
 * under that class's lock, so concurrent calls run one at a time. The accessors and both helpers
 * also update the static counters stateIndex and stateMod, which all instances share.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Config {

    /** Substitution grid read by {@link #decode}. */
    public static char[] alphabet = {};
    /** Width of the substitution grid. */
    public static char cipherRadix = (char) 4;
    /** Counters stepped by the accessors; their parity guards trap branches. */
    public static int stateIndex = 0;
    public static int stateMod = 1;

    /**
     * Interned as passed in; unlike the other fields it is not read from the JSON.
     */
    public String baseUrl;
    public String name;
    public boolean enabled;
    /**
     * Interned strings, one per element of the JSON array.
     */
    public List<String> tags;
    public List<Entry> items;
    /**
     * Keyed by the JSON object's own keys, with one JsonSettings per key.
     */
    public Map<String, JsonSettings> entries;
    /**
     * Each GroupConfig also receives the id given to the constructor.
     */
    public Map<String, GroupConfig> groups;

    /**
     * data must be non-null, since every field is read from it directly. id is used only to build
     * the group factory. A missing array or object ends up as an empty list or map through
     * orEmptyList or orEmptyMap.
     */
    public Config(String id, String baseUrl, JSONObject data) {
        this.baseUrl = StringInterner.intern(baseUrl);
        // Each decode result passes through String.intern before the lookup, and the name that is
        // read is then pooled again through StringInterner.
        this.name = StringInterner.intern(data.optString(decode("", 5 - (KeyEvent.getMaxKeyCode() >> 16), (byte) (99 + (ViewConfiguration.getTouchSlop() >> 8))).intern()));
        this.enabled = data.optBoolean(decode("", 8 - (ExpandableListView.getPackedPositionType(0L)), (byte) (66 - View.resolveSize(0, 0))).intern());
        this.tags = orEmptyList(JsonHelper.toMappedList(data.optJSONArray(decode("", 7 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), (byte) (64 - MotionEvent.axisFromString(""))).intern()), new TagFactory()));
        // The sign of the friction (1, 0 or -1) is folded into the length argument of the next
        // decode call.
        float scrollFriction = ViewConfiguration.getScrollFriction();
        this.items = orEmptyList(JsonHelper.toMappedList(data.optJSONArray(decode("", 6 - (scrollFriction > 0.0f ? 1 : scrollFriction == 0.0f ? 0 : -1), (byte) (13 + (ViewConfiguration.getKeyRepeatDelay() >> 16))).intern()), new EntryFactory()));
        this.entries = orEmptyMap(JsonHelper.toMap(data.optJSONObject(decode("", 6 - Long.signum(ExpandableListView.getPackedPositionForGroup(0)), (byte) (74 + Long.signum(android.os.Process.getElapsedCpuTime()))).intern()), new ObjectConfigFactory()));
        // GroupConfigFactory carries id into every GroupConfig it builds.
        this.groups = orEmptyMap(JsonHelper.toMap(data.optJSONObject(decode("", TextUtils.getOffsetBefore("", 0) + 7, (byte) (111 + Color.red(0))).intern()), new GroupConfigFactory(id)));
    }

    /**
     * Returns list itself when it is non-null, otherwise a new empty ArrayList. Both paths rewrite
     * stateMod from stateIndex: with stateIndex 0, stateMod becomes 53 on the non-null path and 91
     * on the null path.
     */
    public static <T> List<T> orEmptyList(List<T> list) {
        if (list != null) {
            int i = stateIndex + 53;
            stateMod = i % 128;
            if (i % 2 == 0) {
                int trap = 77 / 0;
            }
            return list;
        }
        List<T> emptyList = new ArrayList<>();
        int i = stateIndex + 91;
        stateMod = i % 128;
        if (i % 2 != 0) {
            return emptyList;
        }
        int trap = 9 / 0;
        return emptyList;
    }

    /**
     * Same fallback for maps, using a new HashMap. Here stateIndex is recomputed from stateMod,
     * ending at (stateMod + 51) % 128 on the null path and (stateMod + 101) % 128 otherwise.
     */
    public static <K, V> Map<K, V> orEmptyMap(Map<K, V> map) {
        int mod = stateMod;
        stateIndex = (mod + 51) % 128;
        if (map == null) {
            Map<K, V> emptyMap = new HashMap<>();
            return emptyMap;
        }
        stateIndex = (mod + 101) % 128;
        return map;
    }

    /**
     * Decodes the input in pairs of characters against alphabet laid out as a grid cipherRadix
     * wide. A character c sits at row c / radix and column c % radix.
     */
    public static String decode(String str, int bias, byte key) {
        // Decodes the scrambled keys used to look up config values
        char[] charArray = str != null ? str.toCharArray() : null;
        String result;
        synchronized (CipherState2.lock) {
            char[] grid = alphabet;
            char radix = cipherRadix;
            // out has exactly bias characters, so bias is the output length and str must hold at
            // least that many.
            char[] out = new char[bias];
            // An odd length leaves one unpaired last character, which is decoded alone by
            // subtracting key. This makes bias even for the pair loop; for example, bias 5 decodes
            // index 4 here and indices 0 to 3 in pairs.
            if (bias % 2 != 0) {
                bias--;
                out[bias] = (char) (charArray[bias] - key);
            }
            // With bias below 2 there is no pair to process.
            if (bias > 1) {
                CipherState2.index = 0;
                while (true) {
                    int index = CipherState2.index;
                    if (index >= bias) {
                        break;
                    }
                    CipherState2.ch1 = charArray[index];
                    CipherState2.ch2 = charArray[CipherState2.index + 1];
                    // Two equal characters bypass the grid, and each is decoded by subtracting
                    // key.
                    if (CipherState2.ch1 == CipherState2.ch2) {
                        out[CipherState2.index] = (char) (CipherState2.ch1 - key);
                        out[CipherState2.index + 1] = (char) (CipherState2.ch2 - key);
                    } else {
                        CipherState2.row1 = CipherState2.ch1 / radix;
                        CipherState2.col1 = CipherState2.ch1 % radix;
                        CipherState2.row2 = CipherState2.ch2 / radix;
                        CipherState2.col2 = CipherState2.ch2 % radix;
                        // Same column: each row steps back by one. With radix 4, ch1 5 and ch2 9
                        // share column 1, so rows 1 and 2 become 0 and 1, giving grid[1] and
                        // grid[5].
                        if (CipherState2.col1 == CipherState2.col2) {
                            // radix is added before subtracting 1 so the value stays non-negative,
                            // and the % wraps row 0 to radix - 1.
                            CipherState2.row1 = ((CipherState2.row1 + radix) - 1) % radix;
                            CipherState2.row2 = ((CipherState2.row2 + radix) - 1) % radix;
                            int firstRow = CipherState2.row1;
                            int first = (firstRow * radix) + CipherState2.col1;
                            int secondRow = CipherState2.row2;
                            int second = (secondRow * radix) + CipherState2.col2;
                            out[CipherState2.index] = grid[first];
                            out[CipherState2.index + 1] = grid[second];
                        } else if (CipherState2.row1 == CipherState2.row2) {
                            CipherState2.col1 = ((radix + CipherState2.col1) - 1) % radix;
                            CipherState2.col2 = ((radix + CipherState2.col2) - 1) % radix;
                            int first = (CipherState2.row1 * radix) + CipherState2.col1;
                            int second = (CipherState2.row2 * radix) + CipherState2.col2;
                            out[CipherState2.index] = grid[first];
                            out[CipherState2.index + 1] = grid[second];
                        } else {
                            int first = (CipherState2.row1 * radix) + CipherState2.col2;
                            int second = (CipherState2.row2 * radix) + CipherState2.col1;
                            out[CipherState2.index] = grid[first];
                            out[CipherState2.index + 1] = grid[second];
                        }
                    }
                    // Advances by a whole pair, so the loop stops once index reaches the even
                    // bias.
                    CipherState2.index += 2;
                }
            }
            // The string is built while the lock is still held, because out was filled through the
            // shared CipherState2 fields.
            result = new String(out);
        }
        return result;
    }

    /**
     * Returns the list itself rather than a copy, so a caller's changes show up in this config.
     * stateMod ends at (stateIndex + 7) % 128.
     */
    public final List<Entry> getItems() {
        int index = stateIndex;
        int i = index + 55;
        stateMod = i % 128;
        List<Entry> list;
        if (i % 2 != 0) {
            list = this.items;
        } else {
            list = this.items;
            int trap = 86 / 0;
        }
        stateMod = (index + 7) % 128;
        return list;
    }

    /**
     * Returns the map itself. With stateIndex 0, stateMod ends at 85.
     */
    public final Map<String, JsonSettings> getEntries() {
        int index = stateIndex;
        stateMod = (index + 45) % 128;
        Map<String, JsonSettings> map = this.entries;
        stateMod = (index + 85) % 128;
        return map;
    }

    /**
     * Reads stateMod and leaves stateIndex at (stateMod + 97) % 128.
     */
    public final boolean isEnabled() {
        int mod = stateMod;
        stateIndex = (mod + 23) % 128;
        boolean value = this.enabled;
        stateIndex = (mod + 97) % 128;
        return value;
    }

    /**
     * The counters are chained: stateMod is derived from stateIndex, then stateIndex from the new
     * stateMod. Starting from stateIndex 0, this gives stateMod 81 and then stateIndex 76.
     */
    public final Map<String, GroupConfig> getGroups() {
        stateMod = (stateIndex + 81) % 128;
        Map<String, GroupConfig> map = this.groups;
        stateIndex = (stateMod + 123) % 128;
        return map;
    }

    /**
     * Starting from stateIndex 0, stateMod becomes 111 and stateIndex becomes 84 ((111 + 101) %
     * 128) before the URL is returned.
     */
    public final String getBaseUrl() {
        int i = stateIndex + 111;
        int mod = i % 128;
        stateMod = mod;
        String str;
        if (i % 2 != 0) {
            str = this.baseUrl;
        } else {
            str = this.baseUrl;
            int length = ((Object[]) null).length;
        }
        mod += 101;
        stateIndex = mod % 128;
        if (mod % 2 == 0) {
            return str;
        }
        int trap = 21 / 0;
        return str;
    }

    /**
     * Starting from stateIndex 0, stateMod becomes 45 and the list itself is returned.
     */
    public final List<String> getTags() {
        int i = stateIndex + 45;
        stateMod = i % 128;
        List<String> list;
        if (i % 2 == 0) {
            list = this.tags;
            int trap = 42 / 0;
        } else {
            list = this.tags;
        }
        return list;
    }

    /**
     * Starting from stateMod 1, stateIndex ends at 36.
     */
    public final String getName() {
        int i = stateMod + 49;
        stateIndex = i % 128;
        String str;
        if (i % 2 != 0) {
            str = this.name;
            ((Config) null).hashCode();
        } else {
            str = this.name;
        }
        stateIndex = (stateMod + 35) % 128;
        return str;
    }

    /**
     * Array element reader that passes each element, through optJSONObject, to the Entry
     * constructor.
     */
    public static final class EntryFactory implements JsonHelper.JsonElementReader {
        public EntryFactory() {
        }

        @Override // com.ironsource.adqualitysdk.sdk.bridge.JsonHelper.JsonElementReader
        public final Object readElement(JSONArray array, int i) {
            return new Entry(array.optJSONObject(i));
        }
    }

    /**
     * Map value reader that builds a GroupConfig from each key and its object value, adding
     * source, the id given to Config.
     */
    public static final class GroupConfigFactory implements JsonHelper.JsonValueReader {
        public String source;

        public GroupConfigFactory(String str) {
            this.source = str;
        }

        @Override // com.ironsource.adqualitysdk.sdk.bridge.JsonHelper.JsonValueReader
        public final Object readValue(JSONObject object, String str) {
            return new GroupConfig(this.source, str, object.optJSONObject(str));
        }
    }

    /**
     * Reads each array element as a string and pools it through StringInterner.
     */
    public static final class TagFactory implements JsonHelper.JsonElementReader {
        public TagFactory() {
        }

        @Override // com.ironsource.adqualitysdk.sdk.bridge.JsonHelper.JsonElementReader
        public final Object readElement(JSONArray array, int i) {
            return StringInterner.intern(array.optString(i));
        }
    }

    /**
     * Wraps each key's object value in a JsonSettings; the key itself is not passed on.
     */
    public static final class ObjectConfigFactory implements JsonHelper.JsonValueReader {
        public ObjectConfigFactory() {
        }

        @Override // com.ironsource.adqualitysdk.sdk.bridge.JsonHelper.JsonValueReader
        public final Object readValue(JSONObject object, String str) {
            return new JsonSettings(object.optJSONObject(str));
        }
    }
}

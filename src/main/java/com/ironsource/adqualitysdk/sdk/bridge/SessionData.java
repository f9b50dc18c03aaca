package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SessionData
extends Args
implements Bridge{
    public static char teaKey2;
    public static char teaKey3;
    public static char teaKey0;
    public static char teaKey1;
    public static char[] playfairTable;
    public static char playfairSize;
    // Counters that only drive the obfuscated control flow.
    public static int flowIndex;
    public static String logTag;
    public static int flowStep;
    public AdInfo primaryAd;
    public AdInfo secondaryAd;
    public List<String> urls = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    public List<String> tags = new ArrayList<>();
    public List<String> values = new ArrayList<>();
    public List<String> ids = new ArrayList<>();
    public List<String> hosts = new ArrayList<>();
    public List<String> keys = new ArrayList<>();

    static {
        flowStep = 1;
        SessionData.initKeys();
        logTag = SessionData.decodeTea("",
                android.os.Process.getGidForName("") + 21).intern();
        int next = flowIndex + 93;
        flowStep = next % 128;
        if ((next % 2 == 0 ? 20 : 0) != 0) {
            try {
                ((SessionData) null).super$hashCode();
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
    }

    // Decodes an obfuscated string with a TEA-style block cipher, two chars per block.
    public static String decodeTea(String encoded, int length) {
        char[] input = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        synchronized (TeaDecoderState.lock) {
            char[] output = new char[input.length];
            TeaDecoderState.index = 0;
            char[] block = new char[2];
            while (true) {
                int position = TeaDecoderState.index;
                if (position >= input.length) {
                    return new String(output, 0, length);
                }
                block[0] = input[position];
                position++;
                block[1] = input[position];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    block[1] -= block[0] + sum ^ (block[0] << 4) + teaKey0 ^ (block[0] >>> 5) + teaKey1;
                    block[0] -= block[1] + sum ^ (block[1] << 4) + teaKey2 ^ (block[1] >>> 5) + teaKey3;
                    sum -= 40503;
                }
                int current = TeaDecoderState.index;
                output[current] = block[0];
                output[current + 1] = block[1];
                TeaDecoderState.index = current + 2;
            }
        }
    }

    public static void addUnique(String value, List<String> slots) {
        if (slots != null) {
            int counter = flowIndex;
            int flag = 1;
            int next = counter + 1;
            flowStep = next % 128;
            if (next % 2 == 0) {
                boolean empty = TextUtils.isEmpty(value);
                int result;
                try {
                    int length = ((Object[]) null).length;
                    result = empty ? 0 : flag;
                } catch (Throwable throwable) {
                    throw throwable;
                }
                if (result == 0) {
                    int step = flowIndex + 103;
                    flowStep = step % 128;
                    int parity = step % 2;
                    return;
                }
            } else if ((!TextUtils.isEmpty(value) ? 69 : 14) == 14) {
                int step = flowIndex + 103;
                flowStep = step % 128;
                int parity = step % 2;
                return;
            }
            if (!slots.contains(value)) {
                slots.add(value);
            }
        }
        int step = flowIndex + 103;
        flowStep = step % 128;
        int parity = step % 2;
    }

    public static void addAllUnique(List<String> values, List<String> slots) {
        int next = flowStep + 49;
        int counter = next % 128;
        flowIndex = counter;
        int parity = next % 2;
        if ((values != null ? 0 : 1) == 0) {
            counter += 17;
            flowStep = counter % 128;
            int marker = counter % 2 == 0 ? 27 : 31;
            Iterator<String> iterator = values.iterator();
            if (marker != 31) {
                try {
                    int quotient = 42 / 0;
                } catch (Throwable throwable) {
                    throw throwable;
                }
            }
            while (iterator.hasNext()) {
                SessionData.addUnique(iterator.next(), slots);
            }
        }
    }

    // Decodes an obfuscated string with a Playfair-style digraph table.
    public static String decodePlayfair(String encoded, int length, byte shift) {
        char[] input = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        String result;
        synchronized (PlayfairDecoderState.lock) {
            char[] table = playfairTable;
            char size = playfairSize;
            char[] output = new char[length];
            if (length % 2 != 0) {
                length--;
                output[length] = (char) (input[length] - shift);
            }
            if (length > 1) {
                PlayfairDecoderState.index = 0;
                while (true) {
                    int position = PlayfairDecoderState.index;
                    if (position >= length) {
                        break;
                    }
                    PlayfairDecoderState.first = input[position];
                    PlayfairDecoderState.second = input[PlayfairDecoderState.index + 1];
                    if (PlayfairDecoderState.first == PlayfairDecoderState.second) {
                        output[PlayfairDecoderState.index] = (char) (PlayfairDecoderState.first - shift);
                        output[PlayfairDecoderState.index + 1] = (char) (PlayfairDecoderState.second - shift);
                    } else {
                        PlayfairDecoderState.firstRow = PlayfairDecoderState.first / size;
                        PlayfairDecoderState.firstColumn = PlayfairDecoderState.first % size;
                        PlayfairDecoderState.secondRow = PlayfairDecoderState.second / size;
                        PlayfairDecoderState.secondColumn = PlayfairDecoderState.second % size;
                        if (PlayfairDecoderState.firstColumn == PlayfairDecoderState.secondColumn) {
                            PlayfairDecoderState.firstRow = (PlayfairDecoderState.firstRow + size - 1) % size;
                            PlayfairDecoderState.secondRow = (PlayfairDecoderState.secondRow + size - 1) % size;
                            int firstIndex = PlayfairDecoderState.firstRow * size + PlayfairDecoderState.firstColumn;
                            int secondIndex = PlayfairDecoderState.secondRow * size + PlayfairDecoderState.secondColumn;
                            int at = PlayfairDecoderState.index;
                            output[at] = table[firstIndex];
                            output[at + 1] = table[secondIndex];
                        } else if (PlayfairDecoderState.firstRow == PlayfairDecoderState.secondRow) {
                            PlayfairDecoderState.firstColumn = (PlayfairDecoderState.firstColumn + size - 1) % size;
                            PlayfairDecoderState.secondColumn = (PlayfairDecoderState.secondColumn + size - 1) % size;
                            int firstIndex = PlayfairDecoderState.firstRow * size + PlayfairDecoderState.firstColumn;
                            int secondIndex = PlayfairDecoderState.secondRow * size + PlayfairDecoderState.secondColumn;
                            int at = PlayfairDecoderState.index;
                            output[at] = table[firstIndex];
                            output[at + 1] = table[secondIndex];
                        } else {
                            int firstIndex = PlayfairDecoderState.firstRow * size + PlayfairDecoderState.secondColumn;
                            int secondIndex = PlayfairDecoderState.secondRow * size + PlayfairDecoderState.firstColumn;
                            int at = PlayfairDecoderState.index;
                            output[at] = table[firstIndex];
                            output[at + 1] = table[secondIndex];
                        }
                    }
                    PlayfairDecoderState.index += 2;
                }
            }
            result = new String(output);
        }
        return result;
    }

    public final void addHost(String host) {
        int n = flowStep + 91;
        flowIndex = n % 128;
        int n1 = n % 2;
        SessionData.addUnique(host, this.hosts);
        int n2 = flowStep + 105;
        flowIndex = n2 % 128;
        if ((n2 % 2 != 0 ? 0 : 1) != 1) {
            try {
                ((SessionData) null).super$hashCode();
                return;
            }
            catch (Throwable throwable) {
                throw throwable;
            }
        }
    }

    public final void addHosts(List<String> hosts) {
        int n = flowIndex + 31;
        flowStep = n % 128;
        if ((n % 2 == 0 ? 1 : 0) != 1) {
            SessionData.addAllUnique(hosts, this.hosts);
        } else {
            SessionData.addAllUnique(hosts, this.hosts);
            try {
                int length = ((Object[]) null).length;
            }
            catch (Throwable throwable) {
                throw throwable;
            }
        }
        int n3 = flowStep + 13;
        flowIndex = n3 % 128;
        if ((n3 % 2 != 0 ? 6 : 1) != 1) {
            try {
                ((SessionData) null).super$hashCode();
                return;
            }
            catch (Throwable throwable) {
                throw throwable;
            }
        }
    }

    public final void addKey(String key) {
        int n = flowIndex + 5;
        flowStep = n % 128;
        int n2 = n % 2;
        SessionData.addUnique(key, this.keys);
        int n3 = flowStep + 39;
        flowIndex = n3 % 128;
        if ((n3 % 2 != 0 ? 1 : 0) != 1) {
            return;
        }
        try {
            int length = ((Object[]) null).length;
            return;
        }
        catch (Throwable throwable) {
            throw throwable;
        }
    }

    public final void addKeys(List<String> keys) {
        int n = flowIndex + 31;
        flowStep = n % 128;
        if ((n % 2 == 0 ? 91 : 3) != 3) {
            SessionData.addAllUnique(keys, this.keys);
            try {
                int length = ((Object[]) null).length;
            }
            catch (Throwable throwable) {
                throw throwable;
            }
        } else {
            SessionData.addAllUnique(keys, this.keys);
        }
    }

    public final void setPrimary(AdInfo primary) {
        if ((primary != null ? 18 : 58) != 58) {
            int n = flowStep + 81;
            flowIndex = n % 128;
            int marker = n % 2 != 0 ? 57 : 49;
            this.primaryAd = primary;
            if (marker == 57) {
                try {
                    ((SessionData) null).super$hashCode();
                }
                catch (Throwable throwable) {
                    throw throwable;
                }
            }
        }
        int n = flowStep + 119;
        flowIndex = n % 128;
        int n3 = n % 2;
    }

    public final void addUrl(String url) {
        int n = flowStep + 29;
        flowIndex = n % 128;
        if ((n % 2 != 0 ? 1 : 0) != 1) {
            SessionData.addUnique(url, this.urls);
        } else {
            SessionData.addUnique(url, this.urls);
            try {
                ((SessionData) null).super$hashCode();
            }
            catch (Throwable throwable) {
                throw throwable;
            }
        }
        int n2 = flowStep + 11;
        flowIndex = n2 % 128;
        int n3 = n2 % 2;
    }

    public final void addIds(List<String> ids) {
        int n = flowIndex + 89;
        flowStep = n % 128;
        if ((n % 2 == 0 ? 1 : 0) != 1) {
            SessionData.addAllUnique(ids, this.ids);
        } else {
            SessionData.addAllUnique(ids, this.ids);
            try {
                int length = ((Object[]) null).length;
            }
            catch (Throwable throwable) {
                throw throwable;
            }
        }
    }

    public final void addTag(String tag) {
        int n = flowStep + 23;
        flowIndex = n % 128;
        if ((n % 2 != 0 ? 67 : 0) != 67) {
            SessionData.addUnique(tag, this.tags);
        } else {
            SessionData.addUnique(tag, this.tags);
            try {
                int length = ((Object[]) null).length;
            }
            catch (Throwable throwable) {
                throw throwable;
            }
        }
        int n3 = flowIndex + 59;
        flowStep = n3 % 128;
        int n4 = n3 % 2;
    }

    public final void addUrls(List<String> urls) {
        int n = flowIndex + 15;
        flowStep = n % 128;
        if ((n % 2 == 0 ? 0 : 1) != 0) {
            SessionData.addAllUnique(urls, this.urls);
        } else {
            SessionData.addAllUnique(urls, this.urls);
            try {
                int length = ((Object[]) null).length;
            }
            catch (Throwable throwable) {
                throw throwable;
            }
        }
    }

    public final void setSecondary(AdInfo secondary) {
        int n = flowStep + 99;
        int n1 = n % 128;
        flowIndex = n1;
        int n2 = n % 2;
        if ((secondary != null ? 21 : 12) != 12) {
            n1 += 25;
            int n3 = flowStep = n1 % 128;
            int n4 = n1 % 2;
            this.secondaryAd = secondary;
            int n5 = n3 + 17;
            flowIndex = n5 % 128;
            int n6 = n5 % 2;
        }
    }

    public final void addId(String id) {
        int n = flowStep + 55;
        flowIndex = n % 128;
        int n2 = n % 2;
        SessionData.addUnique(id, this.ids);
        int n3 = flowIndex + 57;
        flowStep = n3 % 128;
        int n4 = n3 % 2;
    }

    public final void addValues(List<String> valueList) {
        int n = flowIndex + 91;
        flowStep = n % 128;
        if ((n % 2 == 0 ? 1 : 0) != 0) {
            SessionData.addAllUnique(valueList, this.values);
            try {
                int length = ((Object[]) null).length;
            }
            catch (Throwable throwable) {
                throw throwable;
            }
        } else {
            SessionData.addAllUnique(valueList, this.values);
        }
    }

    public final void addValue(String value) {
        int n = flowIndex + 69;
        flowStep = n % 128;
        int n2 = n % 2;
        SessionData.addUnique(value, this.values);
        int n3 = flowIndex + 71;
        flowStep = n3 % 128;
        int n4 = n3 % 2;
    }

    public final void addTags(List<String> tags) {
        int n = flowIndex + 107;
        flowStep = n % 128;
        if ((n % 2 == 0 ? 28 : 85) != 28) {
            SessionData.addAllUnique(tags, this.tags);
        } else {
            SessionData.addAllUnique(tags, this.tags);
            try {
                int length = ((Object[]) null).length;
            }
            catch (Throwable throwable) {
                throw throwable;
            }
        }
    }

    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            AdInfo primary = this.primaryAd;
            if ((primary != null ? 0 : 1) == 0) {
                int n = flowIndex + 61;
                flowStep = n % 128;
                int n2 = n % 2;
                if (n2 != 0) {
                    json.put(JsonKeys.PRIMARY_AD, primary.toJsonValue());
                } else {
                    json.put(JsonKeys.PRIMARY_AD, primary.toJsonValue());
                    try {
                        int length = ((Object[]) null).length;
                    }
                    catch (Throwable throwable) {
                        throw throwable;
                    }
                }
            }
            AdInfo secondary = this.secondaryAd;
            if (secondary != null) {
                int n4 = flowIndex + 55;
                flowStep = n4 % 128;
                int n5 = n4 % 2;
                if (n5 != 0) {
                    json.put(JsonKeys.SECONDARY_AD, secondary.toJsonValue());
                } else {
                    json.put(JsonKeys.SECONDARY_AD, secondary.toJsonValue());
                    try {
                        int n6 = 30 / 0;
                    }
                    catch (Throwable throwable) {
                        throw throwable;
                    }
                }
            }
            if (this.urls.size() > 0) {
                json.put(JsonKeys.URLS, new JSONArray(this.urls));
            }
            if ((this.titles.size() > 0 ? 1 : 0) == 1) {
                int n7 = flowIndex + 93;
                flowStep = n7 % 128;
                int n8 = n7 % 2;
                json.put(JsonKeys.TITLE, this.titles.get(0));
                if (this.titles.size() > 1) {
                    json.put(JsonKeys.TITLES, new JSONArray(this.titles));
                }
            }
            if ((this.tags.size() > 0 ? 0 : 1) != 1) {
                int n8 = flowStep + 95;
                flowIndex = n8 % 128;
                int n9 = n8 % 2;
                json.put(JsonKeys.TAG, this.tags.get(0));
                if (this.tags.size() > 1) {
                    json.put(JsonKeys.TAGS, new JSONArray(this.tags));
                }
            }
            if (this.values.size() > 0) {
                json.put(JsonKeys.VALUES, new JSONArray(this.values));
            }
            if (this.ids.size() > 0) {
                json.put(JsonKeys.IDS, new JSONArray(this.ids));
            }
            if (this.hosts.size() > 0) {
                json.put(JsonKeys.HOSTS, new JSONArray(this.hosts));
            }
            if (this.keys.size() > 0) {
                json.put(JsonKeys.KEYS, new JSONArray(this.keys));
            }
            return json;
        }
        catch (JSONException jSONException) {
            ErrorReporter2.report(logTag, SessionData.decodeTea("",
                    32 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern(), jSONException);
            return json;
        }
    }

    public final void addTitles(List<String> titles) {
        int n = flowIndex + 47;
        flowStep = n % 128;
        int n2 = n % 2;
        SessionData.addAllUnique(titles, this.titles);
        int n3 = flowStep + 35;
        flowIndex = n3 % 128;
        int n4 = n3 % 2;
    }

    @Override
    public final Object invoke(String method, List<Object> arguments, EventCallback callback, ScriptHost scriptHost) {
        int n = flowIndex + 63;
        flowStep = n % 128;
        int action = 2;
        int parity = n % 2;
        int hashCode = method.hashCode();
        int one = 1;
        switch (hashCode) {
            case -1836320845: {
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                if (method.equals(SessionData.decodeTea("",
                        11 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)).intern())) {
                    action = 0;
                    break;
                }
                action = -1;
                break;
            }
            case -1833890347: {
                int length = (byte) KeyEvent.getModifierMetaStateMask() + 12;
                float complexToFloat = TypedValue.complexToFloat(0);
                if ((method.equals(SessionData.decodePlayfair("", length,
                        (byte) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 83)).intern()) ? 0
                        : 1) != 1) {
                    action = 6;
                    break;
                }
                action = -1;
                break;
            }
            case -1790951405: {
                if (method.equals(SessionData.decodeTea("",
                        (ViewConfiguration.getTapTimeout() >> 16) + 15).intern())) {
                    int n2 = flowIndex + 53;
                    flowStep = n2 % 128;
                    int n3 = n2 % 2;
                    action = 7;
                    break;
                }
                action = -1;
                break;
            }
            case -1655555110: {
                if ((method.equals(SessionData.decodeTea("",
                        Color.argb(0, 0, 0, 0) + 11).intern()) ? 1 : 0) != 1) {
                    action = -1;
                    break;
                }
                action = 4;
                break;
            }
            case -1255404982: {
                if (method.equals(SessionData.decodePlayfair("",
                        ExpandableListView.getPackedPositionChild(0L) + 15,
                        (byte) (KeyEvent.normalizeMetaState(0) + 31)).intern())) {
                    action = 3;
                    break;
                }
                action = -1;
                break;
            }
            case -1071125348: {
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                if (method.equals(SessionData.decodePlayfair("",
                        21 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                        (byte) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 4)).intern())) {
                    action = 9;
                    break;
                }
                action = -1;
                break;
            }
            case -829387892: {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (method.equals(SessionData.decodeTea("",
                        (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 9).intern())) {
                    break;
                }
                action = -1;
                break;
            }
            case -747967915: {
                if (method.equals(SessionData.decodeTea("",
                        9 - TextUtils.indexOf("", '0', 0, 0)).intern())) {
                    int n2 = flowIndex + 125;
                    flowStep = n2 % 128;
                    int n3 = n2 % 2;
                    action = 10;
                    break;
                }
                action = -1;
                break;
            }
            case -270474344: {
                if (method.equals(SessionData.decodePlayfair("",
                        ExpandableListView.getPackedPositionChild(0L) + 16,
                        (byte) (ExpandableListView.getPackedPositionGroup(0L) + 121)).intern())) {
                    action = 5;
                    break;
                }
                action = -1;
                break;
            }
            case -189277037: {
                if ((method.equals(SessionData.decodePlayfair("",
                        (ViewConfiguration.getJumpTapTimeout() >> 16) + 14,
                        (byte) (86 - KeyEvent.getDeadChar(0, 0))).intern()) ? 1 : 0) != 1) {
                    action = -1;
                    break;
                }
                int n2 = flowStep + 51;
                flowIndex = n2 % 128;
                int n3 = n2 % 2;
                action = 11;
                break;
            }
            case -138999055: {
                if ((method.equals(SessionData.decodeTea("",
                        View.MeasureSpec.getMode(0) + 16).intern()) ? 58 : 83) != 58) {
                    action = -1;
                    break;
                }
                int n2 = flowStep + 93;
                flowIndex = n2 % 128;
                int n3 = n2 % 2;
                action = 1;
                break;
            }
            case 20418827: {
                if (method.equals(SessionData.decodeTea("",
                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 15).intern())) {
                    int n2 = flowIndex + 17;
                    flowStep = n2 % 128;
                    int n3 = n2 % 2;
                    action = 14;
                    break;
                }
                action = -1;
                break;
            }
            case 177098421: {
                if ((method.equals(SessionData.decodePlayfair("", 11 - Color.blue(0),
                        (byte) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 36)).intern()) ? 1 : 0) != 0) {
                    int n2 = flowStep + 95;
                    flowIndex = n2 % 128;
                    action = (n2 % 2 != 0 ? 0 : one) != 0 ? 12 : 39;
                    break;
                }
                action = -1;
                break;
            }
            case 213978610: {
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                if (method.equals(SessionData.decodeTea("",
                        (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 22).intern())) {
                    action = 15;
                    break;
                }
                action = -1;
                break;
            }
            case 1758597363: {
                if (method.equals(SessionData.decodePlayfair("",
                        (ViewConfiguration.getPressedStateDuration() >> 16) + 15,
                        (byte) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 36)).intern())) {
                    action = 13;
                    break;
                }
                action = -1;
                break;
            }
            case 1947965186: {
                if (method.equals(SessionData.decodeTea("",
                        11 - TextUtils.indexOf("", '0', 0, 0)).intern())) {
                    int n2 = flowStep + 47;
                    flowIndex = n2 % 128;
                    int n3 = n2 % 2;
                    action = 16;
                    break;
                }
                action = -1;
                break;
            }
            case 2104387294: {
                if (method.equals(SessionData.decodePlayfair("",
                        KeyEvent.getDeadChar(0, 0) + 18, (byte) (View.resolveSizeAndState(0, 0, 0) + 61)).intern())) {
                    int n2 = flowStep + 37;
                    flowIndex = n2 % 128;
                    action = n2 % 2 != 0 ? 114 : 8;
                    break;
                }
                action = -1;
                break;
            }
            default: {
                action = -1;
                break;
            }
        }
        switch (action) {
            case 0: {
                this.addUrl(Args.getArg(arguments, 0, String.class));
                break;
            }
            case 1: {
                this.addUrls(Args.getArg(arguments, 0, List.class));
                break;
            }
            case 2: {
                this.addTitle(Args.getArg(arguments, 0, String.class));
                break;
            }
            case 3: {
                this.addTitles(Args.getArg(arguments, 0, List.class));
                break;
            }
            case 4: {
                this.addTag(Args.getArg(arguments, 0, String.class));
                break;
            }
            case 5: {
                this.addTags(Args.getArg(arguments, 0, List.class));
                break;
            }
            case 6: {
                this.addValue(Args.getArg(arguments, 0, String.class));
                break;
            }
            case 7: {
                this.addValues(Args.getArg(arguments, 0, List.class));
                break;
            }
            case 8: {
                this.addId(Args.getArg(arguments, 0, String.class));
                break;
            }
            case 9: {
                this.addIds(Args.getArg(arguments, 0, List.class));
                break;
            }
            case 10: {
                this.addHost(Args.getArg(arguments, 0, String.class));
                break;
            }
            case 11: {
                this.addHosts(Args.getArg(arguments, 0, List.class));
                break;
            }
            case 12: {
                this.addKey(Args.getArg(arguments, 0, String.class));
                break;
            }
            case 13: {
                this.addKeys(Args.getArg(arguments, 0, List.class));
                break;
            }
            case 14: {
                this.setPrimary(AdInfo.fromCode(Args.getArg(arguments, 0, Integer.class).intValue()));
                break;
            }
            case 15: {
                this.setSecondary(AdInfo.fromCode(Args.getArg(arguments, 0, Integer.class).intValue()));
                break;
            }
            case 16: {
                return this.toJson();
            }
            default: {
                break;
            }
        }
        return null;
    }

    public final void addTitle(String title) {
        int n = flowIndex + 15;
        flowStep = n % 128;
        if ((n % 2 == 0 ? 0 : 1) != 1) {
            SessionData.addUnique(title, this.titles);
            try {
                int n2 = 11 / 0;
            }
            catch (Throwable throwable) {
                throw throwable;
            }
        } else {
            SessionData.addUnique(title, this.titles);
        }
        int n3 = flowIndex + 101;
        flowStep = n3 % 128;
        int n4 = n3 % 2;
    }

    public static void initKeys() {
        teaKey0 = '\u44a2';
        teaKey3 = '\u98e8';
        teaKey1 = '\u3d2a';
        teaKey2 = '\u155b';
        playfairSize = '\u0005';
        playfairTable = new char[]{};
    }

    private int super$hashCode() {
        return super.hashCode();
    }
}

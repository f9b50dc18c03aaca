/*
 * Reads three settings from a JSONObject: two flags and a URL string. The key names come from
 * decode, which rebuilds them from a shared key under CipherKeys.lock. The getters return the
 * stored fields while advancing the static flowCounter and flowSeed counters.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import org.json.JSONObject;

public final class JsonSettings {
    public boolean active;
    public boolean verbose;
    public String url;

    public static int flowCounter;
    public static int flowSeed = 1;

    public static long cipherKey = 1560061111166294287L;

    // Decodes an obfuscated string constant.
    public static String decode(String encoded, int seed) {
        char[] input = encoded != null ? encoded.toCharArray() : null;
        // CipherKeys.prepare fills a buffer whose first four characters serve as a rolling key;
        // the loop decodes every character from index 4 onward.
        synchronized (CipherKeys.lock) {
            char[] output = CipherKeys.prepare(cipherKey, input, seed);
            CipherKeys.index = 4;

            while (CipherKeys.index < output.length) {
                CipherKeys.offset = CipherKeys.index - 4;
                // Each character is XORed with one of the four leading characters, chosen by index
                // mod 4, and with the low 32 bits of offset times cipherKey. For example, index 5
                // has offset 1 and uses output[1] and the truncated cipherKey.
                output[CipherKeys.index] = (char) (output[CipherKeys.index] ^ output[CipherKeys.index % 4] ^ (int) ((long) CipherKeys.offset * cipherKey));
                ++CipherKeys.index;
            }

            // The four key characters are dropped, so the result is four characters shorter than
            // the buffer.
            return new String(output, 4, output.length - 4);
        }
    }

    public JsonSettings(JSONObject jsonObject) {
        // optBoolean gives false when a key is missing, so absent flags disable the setting
        // instead of throwing.
        this.active = jsonObject.optBoolean(decode("", Color.argb(0, 0, 0, 0) + 1).intern());
        this.verbose = jsonObject.optBoolean(decode("", (ViewConfiguration.getJumpTapTimeout() >> 16) + 1).intern());
        // optString gives an empty string for a missing key, and the value is then passed through
        // StringInterner.
        this.url = StringInterner.intern(jsonObject.optString(decode("", -TextUtils.lastIndexOf("", '0')).intern()));
    }

    public final boolean getVerbose() {
        int i2 = flowCounter + 1;
        int i3 = i2 % 128;
        flowSeed = i3;
        boolean z;
        if (i2 % 2 != 0) {
            z = this.verbose;
        } else {
            z = this.verbose;
            int i4 = 89 / 0;
        }
        i3 += 73;
        flowCounter = i3 % 128;
        int i5 = i3 % 2;
        return z;
    }

    public final String getUrl() {
        int seed = flowSeed;
        int i2 = seed + 53;
        flowCounter = i2 % 128;
        int i3 = i2 % 2;
        String str = this.url;
        int i4 = seed + 75;
        flowCounter = i4 % 128;
        if (i4 % 2 == 0) {
            return str;
        }
        ((JsonSettings) null).superHashCode();
        return str;
    }

    public final boolean getActive() {
        int i2 = flowCounter + 1;
        int i3 = flowSeed = i2 % 128;
        int i4 = i2 % 2;
        boolean z = this.active;
        int i5 = i3 + 53;
        flowCounter = i5 % 128;
        int i6 = i5 % 2;
        return z;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

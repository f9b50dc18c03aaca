/*
 * Listener that SetupTask registers with ConfigHolder. On each callback it copies the holder's
 * current config into the AdConfig, logs two decoded strings and then calls
 * AdConfig.onConfigUpdated. decrypt reads those strings from consecutive slices of keyChars.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ExpandableListView;

public final class SetupCallback implements CheckListener {

    public static int sequence;
    public static int sequenceAlt=1;
    /**
     * decrypt reads entries offset through offset+length-1, so the table must be at least that
     * long.
     */
    public static char[] keyChars= new char[]{};
    public static long keyLong=3641798813525076505L;
    public SetupTask outer;

    public SetupCallback(SetupTask outer) {
        this.outer = outer;
    }

    // Decodes an obfuscated string constant.
    public static String decrypt(int offset, char key, int length) {
        synchronized (CharCipherState.lock) {
            char[] result = new char[length];
            CharCipherState.index = 0;
            while (true) {
                int index = CharCipherState.index;
                if (index >= length) {
                    return new String(result);
                }

                result[index] = (char) (keyChars[offset + index] ^ index * keyLong ^ key);
                index++;
                CharCipherState.index = index;
            }
        }
    }

    @Override
    public final void onCallback() {
        int next=sequence+7;
        sequenceAlt=next%128;
        int mod2=next%2;

        // The config is refreshed before onConfigUpdated, so the update handler sees the new
        // value.
        AdConfig.setConfig(outer.outer, ConfigHolder.getInstance().getConfig());

        // These calls reduce to offset 0 and length 16, because getPackedPositionType(0L) is 0.
        String keyString1 = decrypt(KeyEvent.normalizeMetaState(0),
                (char)(Color.rgb(0, 0, 0) + 16777216),
                (16-ExpandableListView.getPackedPositionType(0L))).intern();
        // Offset 16 starts the second string right after the first 16 chars; lastIndexOf on an
        // empty string returns -1, making the key 27168.
        int offset=16 - Color.blue(0);
        char keyChar=(char)(TextUtils.lastIndexOf("", '0') + 27169);
        long uptimeMillis = SystemClock.uptimeMillis();
        // The length is 33 minus the sign of the uptime, so a positive uptime gives 32.
        String keyString2 = decrypt(offset,
                keyChar,
                33 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern();
        DebugLog.log(keyString1,keyString2);
        AdConfig.onConfigUpdated(outer.outer);
        int step=sequenceAlt+107;
        sequence=step%128;
        if ((step % 2 != 0 ? 2 : 31) != 2) {
            return;
        }
        try {
            ((SetupCallback) null).superHashCode();
            return;
        } catch (Throwable error) {
            throw error;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

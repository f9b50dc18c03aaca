/*
 * Holds three strings read from a JSON object under keys produced by decrypt. decrypt runs a
 * 16-round Feistel pass over pairs of 32-bit words, using a copy of the shared keys array that
 * CipherState.expandKeys updates around each block. Its working values live in CipherState and are
 * guarded by that class's lock. The accessors step the shared counters stateIndex and stateMod.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import org.json.JSONObject;

public final class Token {

    /** Key schedule copied by {@link #decrypt}. */
    public static int[] keys = {};
    /** Counters stepped by the accessors; their parity guards trap branches. */
    public static int stateIndex = 0;
    public static int stateMod = 1;

    public String primary;
    public String secondary;
    public String tertiary;

    /**
     * A null object leaves all three fields null.
     */
    public Token(JSONObject data) {
        if (data != null) {
            this.primary = data.optString(decrypt(new int[]{}, 10 - Color.alpha(0)).intern());
            this.secondary = data.optString(decrypt(new int[]{}, 7 - (KeyEvent.getMaxKeyCode() >> 16)).intern());
            this.tertiary = data.optString(decrypt(new int[]{}, 10 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern());
        }
    }

    /**
     * rawWords must have even length, because each block reads two words. The output holds two
     * chars per word and is cut to wordsLen: for example, four words give eight chars, and
     * wordsLen 7 keeps the first seven.
     */
    public static String decrypt(int[] rawWords, int wordsLen) {
        // Decodes scrambled keys with a 16-round Feistel cipher, two words per block
        String result;
        synchronized (CipherState.lock) {
            char[] block;
            block = new char[4];
            char[] out = new char[rawWords.length << 1];
            // Work on a copy so the shared schedule is left untouched
            int[] schedule = (int[]) keys.clone();
            CipherState.index = 0;
            while (CipherState.index < rawWords.length) {
                // Each 32-bit word is split into a high and a low 16-bit char and then rejoined.
                // Chars are unsigned, so the sum rebuilds the original bits: 0x00010002 gives
                // chars 1 and 2, which rejoin to 65538.
                block[0] = (char) (rawWords[CipherState.index] >> 16);
                block[1] = (char) rawWords[CipherState.index];
                block[2] = (char) (rawWords[CipherState.index + 1] >> 16);
                block[3] = (char) rawWords[CipherState.index + 1];
                CipherState.left = (block[0] << 16) + block[1];
                CipherState.right = (block[2] << 16) + block[3];
                // expandKeys runs on the schedule both before and after each block, so each block
                // sees the schedule as the previous block left it.
                CipherState.expandKeys(schedule);
                // Each round XORs the left half with its round key, XORs CipherState.round of the
                // left half into the right half, then swaps the halves.
                for (int iteration = 0; iteration < 16; iteration++) {
                    CipherState.left ^= schedule[iteration];
                    CipherState.right ^= CipherState.round(CipherState.left);
                    int swap = CipherState.left;
                    CipherState.left = CipherState.right;
                    CipherState.right = swap;
                }
                // Undo the last swap, then apply the two output keys
                int swap2 = CipherState.left;
                CipherState.left = CipherState.right;
                CipherState.right = swap2;
                CipherState.right ^= schedule[16];
                CipherState.left ^= schedule[17];
                block[0] = (char) (CipherState.left >>> 16);
                block[1] = (char) CipherState.left;
                block[2] = (char) (CipherState.right >>> 16);
                block[3] = (char) CipherState.right;
                CipherState.expandKeys(schedule);
                // Two words produce four chars, written from index * 2 onward, and index then
                // advances by 2 per block.
                out[CipherState.index << 1] = block[0];
                out[(CipherState.index << 1) + 1] = block[1];
                out[(CipherState.index << 1) + 2] = block[2];
                out[(CipherState.index << 1) + 3] = block[3];
                CipherState.index += 2;
            }
            // wordsLen must not exceed the output length, or the String constructor throws.
            result = new String(out, 0, wordsLen);
        }
        return result;
    }

    /**
     * Starting from stateMod 1, stateIndex ends at 40.
     */
    public final String getTertiary() {
        stateIndex = (stateMod + 111) % 128;
        String str = this.tertiary;
        stateIndex = (stateMod + 39) % 128;
        return str;
    }

    /**
     * Starting from stateMod 1, stateIndex becomes 54.
     */
    public final String getSecondary() {
        int i = stateMod + 53;
        stateIndex = i % 128;
        String str;
        if (i % 2 != 0) {
            str = this.secondary;
            ((Token) null).hashCode();
        } else {
            str = this.secondary;
        }
        return str;
    }

    /**
     * Starting from stateIndex 0, stateMod becomes 55 and then 101.
     */
    public final String getPrimary() {
        int index = stateIndex;
        stateMod = (index + 55) % 128;
        String str = this.primary;
        int i = index + 101;
        stateMod = i % 128;
        if (i % 2 != 0) {
            return str;
        }
        ((Token) null).hashCode();
        return str;
    }
}

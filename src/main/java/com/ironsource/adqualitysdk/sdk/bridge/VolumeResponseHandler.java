/*
 * Module listener that answers a single request key. When the key equals a decoded name it returns
 * the outer AdConfig's status JSON; otherwise it returns null. decrypt decodes int pairs with a
 * 16-round Feistel structure using the keyInts schedule.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.AudioTrack;

public final class VolumeResponseHandler implements ModuleListener {

    public static int sequence;
    public static int sequenceAlt = 1;
    /**
     * Needs at least 18 entries: 16 round keys plus keys[16] and keys[17] for the final whitening.
     */
    public static int[] keyInts = {};

    public AdConfig outer;

    public VolumeResponseHandler(AdConfig outer) {
        this.outer = outer;
    }

    // Decodes an obfuscated string constant (16-round Feistel over 32-bit halves).
    public static String decrypt(int[] data, int length) {
        // Each pair of ints becomes one block of four chars, so data must have even length; the
        // result holds data.length * 2 chars and is cut to length.
        synchronized (BlockCipherState.lock) {
            char[] block = new char[4];
            char[] result = new char[data.length << 1];
            // Working on a clone means reverseKeys never changes keyInts itself.
            int[] keys = keyInts.clone();
            BlockCipherState.position = 0;
            while (true) {
                int position = BlockCipherState.position;
                if (position >= data.length) {
                    return new String(result, 0, length);
                }
                block[0] = (char) (data[position] >> 16);
                block[1] = (char) data[position];
                block[2] = (char) (data[position + 1] >> 16);
                // This advances only the local copy; BlockCipherState.position still marks the
                // block start used below.
                position++;
                block[3] = (char) data[position];
                BlockCipherState.left = (block[0] << 16) + block[1];
                BlockCipherState.right = (block[2] << 16) + block[3];
                BlockCipherState.reverseKeys(keys);
                for (int step = 0; step < 16; step++) {
                    BlockCipherState.right = BlockCipherState.round(BlockCipherState.left ^= keys[step]) ^ BlockCipherState.right;
                    int swap = BlockCipherState.left;
                    BlockCipherState.left = BlockCipherState.right;
                    BlockCipherState.right = swap;
                }
                int swap = BlockCipherState.left;
                BlockCipherState.left = BlockCipherState.right;
                BlockCipherState.right = swap;
                // After the extra swap, right takes the old left XOR keys[16], and left is XORed
                // with keys[17].
                BlockCipherState.right = swap ^ keys[16];
                BlockCipherState.left ^= keys[17];
                int left = BlockCipherState.left;
                block[0] = (char) (left >>> 16);
                block[1] = (char) left;
                int right = BlockCipherState.right;
                block[2] = (char) (right >>> 16);
                block[3] = (char) right;
                BlockCipherState.reverseKeys(keys);
                int index = BlockCipherState.position;
                // Block start p maps to chars 2p..2p+3; for example, the second block, p = 2,
                // fills chars 4 to 7.
                result[index << 1] = block[0];
                result[(index << 1) + 1] = block[1];
                result[(index << 1) + 2] = block[2];
                result[(index << 1) + 3] = block[3];
                // Moves to the next pair of ints.
                BlockCipherState.position = index + 2;
            }
        }
    }

    @Override
    public final org.json.b handleResponse(String key, org.json.b data) {
        int next = sequence + 19;
        sequenceAlt = next % 128;
        int mod2 = next % 2;
        int[] encoded = {};
        float maxVolume = AudioTrack.getMaxVolume();
        // The length is 9 minus the sign of the maximum volume, so a positive value gives 8; 1 and
        // 0 encode match and no match.
        if ((key.equals(decrypt(encoded, 9 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern()) ? 1 : 0) != 1) {
            int miss = sequenceAlt + 27;
            sequence = miss % 128;
            int missMod2 = miss % 2;
            return null;
        }

        // Only a matching key returns the status JSON; callers get null for every other key.
        org.json.b volume = outer.getStatusJson();
        int hit = sequence + 23;
        sequenceAlt = hit % 128;
        if ((hit % 2 == 0 ? 42 : 54) != 42) {
            return volume;
        }
        try {
            ((VolumeResponseHandler) null).superHashCode();
            return volume;
        } catch (Throwable error) {
            throw error;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

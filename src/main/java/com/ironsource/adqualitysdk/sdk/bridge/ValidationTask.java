/*
 * Registered as a ConfigHolder callback along with the device id. checkSession asks ConfigHolder
 * whether a text from decryptText matches that id, and notifies the owner that it is ready when it
 * does not. decryptText is a keyed stream transform run under a shared lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.Gravity;
import android.view.KeyEvent;

public final class ValidationTask implements CheckListener {

    public static long cipherSeed;
    public static int cipherMask;
    /**
     * cipherSeed, cipherMask and cipherKey are all XORed into every output char, so changing any
     * of them changes every char.
     */
    public static char cipherKey = 0x28c4;
    public static int counter;
    public InitRunnable outer;
    public String deviceId;

    /**
     * keyA and keyB need at least 4 chars, and all three strings must be non-null. The output has
     * the same length as the input, so an empty input gives an empty string.
     */
    public static String decryptText(int interval, String keyB, String input, char baseValue, String keyA) {
        char[] keyA_chars = null;
        if (keyA != null) keyA_chars = keyA.toCharArray();
        char[] input_chars = null;
        if (input != null) input_chars = input.toCharArray();
        char[] keyB_chars = null;
        if (keyB != null) keyB_chars = keyB.toCharArray();
        synchronized (DecryptState.lock) {
            char[] keyB_clone = keyB_chars.clone();
            char[] keyA_clone = keyA_chars.clone();
            // Mixing baseValue into keyB[0] and adding interval to keyA[2] before the loop means
            // the same keys give different output for different values of these two.
            keyB_clone[0] = (char) (keyB_clone[0] ^ baseValue);
            keyA_clone[2] = (char) (keyA_clone[2] + interval);
            int n = input_chars.length;
            char[] result = new char[n];
            DecryptState.index = 0;
            while (DecryptState.index < n) {
                int j = DecryptState.index + 2;
                int k = DecryptState.index + 3;
                // For step i, a new value is built from keyB[i%4] and keyA[(i+2)%4]. A carry goes
                // into keyA[(i+3)%4], and the new value replaces keyB[(i+3)%4], which then masks
                // input char i.
                DecryptState.value = (char) ((keyB_clone[DecryptState.index % 4] * 32718 + keyA_clone[j % 4]) % 65535);
                keyA_clone[k % 4] = (char)((keyB_clone[k % 4] * 32718 + keyA_clone[j % 4]) / 65535);
                keyB_clone[k % 4] = DecryptState.value;
                // The long cipherSeed widens the XOR, but the char cast keeps only its low 16
                // bits.
                result[DecryptState.index] = (char) (int) (input_chars[DecryptState.index] ^ keyB_clone[k % 4] ^ cipherSeed ^ cipherMask ^ cipherKey);
                DecryptState.index++;
            }
            return new String(result);
        }
    }

    public ValidationTask(InitRunnable outer, String deviceId) {
        this.outer = outer;
        this.deviceId = deviceId;
    }

    @Override
    public final void checkSession() {
        if (!ConfigHolder.getInstance().matches(decryptText(Gravity.getAbsoluteGravity(0, 0), "", "", (char) (KeyEvent.keyCodeFromString("") + 17114), "").intern(),
                deviceId)) {
            outer.owner.notifyReady();
        }
        // counter is read but never written here. With its default of 0 the sum is 55, which is
        // odd, so the branch below is skipped.
        int next = counter + 55;
        // Throws a NullPointerException when the counter is even
        if (next % 2 == 0) {
            ((ValidationTask) null).superHashCode();
        }
    }

    /**
     * Returns Object's hashCode, since no class between ValidationTask and Object is shown
     * overriding it.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}

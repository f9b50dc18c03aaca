/*
 * Registers an InitTaskCallback built from this task with the owner's registry each time execute
 * runs, under a name that decodeString produces. decodeString reverses a 16-round mix over pairs
 * of chars using the four static keys. Its position is kept in PairDecodeState.index under that
 * class's lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.MotionEvent;

public final class ControllerInitTask extends BaseTask {
    public final AdQualityController owner;
    public final boolean flag;
    public final String label;
    public final boolean verbose;

    public static int seed;
    static {
        seed = 0;
    }

    /**
     * The four keys of decodeString: A and B are mixed into the first char of each pair, C and D
     * into the second.
     */
    public static char cipherKeyA;
    public static char cipherKeyB;
    public static char cipherKeyC;
    public static char cipherKeyD;
    static {
        cipherKeyA = 0xc114;
        cipherKeyB = 0x2473;
        cipherKeyC = 0x1b56;
        cipherKeyD = 0x8e8d;
    }

    public static String decodeString(String s, int length) {
        String key_r = null;
        char[] input = null;
        if (s != null) input = s.toCharArray();
        synchronized (PairDecodeState.lock) {
            char[] result = new char[input.length];
            PairDecodeState.index = 0;
            char[] tmp = new char[2];
            // Each pass reads chars index and index + 1, so the input needs an even count.
            while (PairDecodeState.index < input.length) {
                tmp[0] = input[PairDecodeState.index];
                tmp[1] = input[PairDecodeState.index + 1];
                int sum = 0xE370;
                int d = 0x9E37;
                for (int i = 0; i < 16; i++) {
                    // The arithmetic runs in int, and the char cast keeps the result modulo 65536.
                    tmp[1] = (char)(tmp[1] - ((tmp[0] << 4) + cipherKeyC ^ tmp[0] + sum ^ (tmp[0] >>> 5) + cipherKeyD));
                    tmp[0] = (char)(tmp[0] - ((tmp[1] << 4) + cipherKeyA ^ tmp[1] + sum ^ (tmp[1] >>> 5) + cipherKeyB));
                    sum -= d;
                }
                result[PairDecodeState.index] = tmp[0];
                result[PairDecodeState.index + 1] = tmp[1];
                PairDecodeState.index += 2;
            }
            // length may not exceed the input's char count; chars after it are dropped.
            key_r = new String(result, 0, length);
        }
        return key_r;
    }

    public ControllerInitTask(final AdQualityController owner, final boolean flag,
                     final String label, final boolean verbose) {
        this.owner = owner;
        this.flag = flag;
        this.label = label;
        this.verbose = verbose;
    }

    @Override
    public final void execute() {
        AdQualityController.getRegistry(owner).register(
                decodeString("", 13 - MotionEvent.axisFromString("")).intern(),
                new InitTaskCallback(this));
        int counter = seed + 53;
        // Throws a NullPointerException when the counter is even
        if (counter % 2 == 0) {
            ((ControllerInitTask) null).superHashCode();
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

/*
 * Handles uncaught exceptions by reporting the crash through ErrorReporter and letting the session
 * record it. It then forwards the same thread and throwable to the default handler the session
 * kept. Its decrypt helper splits a char string into two-char blocks and runs 16 rounds of shift,
 * add and XOR mixing on each block, keyed by keyB through keyE. It keeps its loop position in
 * BlockCipherState and holds that class's lock while it runs.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.view.KeyEvent;

public final class CrashHandler
        implements Thread.UncaughtExceptionHandler {
    public SessionTracker tracker;

    public CrashHandler(SessionTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void uncaughtException(Thread paramThread, Throwable paramThrowable) {
        int next = version + 107;
        counter = next % 128;
        int parity = next % 2;
        String tag = decrypt("", 9 - KeyEvent.getDeadChar(0, 0)).intern();
        String message = decrypt("", 18 - Drawable.resolveOpacity(0, 0)).intern();
        float minVolume = AudioTrack.getMinVolume();
        ErrorReporter.report(tag, message, decrypt("", 9 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern(), paramThrowable);
        // The session records the crash before control passes to the previous handler.
        this.tracker.onCrash();
        // Forwarding keeps the previously installed handler's behaviour in effect after this one
        // takes over.
        SessionTracker.getDefaultExceptionHandler(this.tracker).uncaughtException(paramThread, paramThrowable);
        int after = counter + 85;
        version = after % 128;
        int afterParity = after % 2;
    }

    /**
     * The four 16-bit round keys for decrypt: keyD and keyE mix into the second half of each
     * block, keyB and keyC into the first.
     */
    public static char keyB = '\u2712';
    public static char keyC = '\u121e';
    public static char keyD = '\u3aa1';
    public static char keyE = '\u61be';

    public static int counter;
    public static int version = 1;

    // Decodes an obfuscated string two characters at a time with a 16-round block cipher.
    public static String decrypt(String data, int length) {
        char[] c = data != null ? data.toCharArray() : null;
        synchronized (BlockCipherState.lock) {

            char[] out = new char[c.length];
            BlockCipherState.position = 0;
            char[] tmp = new char[2];
            while (true) {
                int pos = BlockCipherState.position;
                if (pos >= c.length) {
                    break;
                }
                // Each pass reads c[pos] and c[pos + 1], so the input length must be even or the
                // second read goes past the end.
                tmp[0] = c[pos];
                pos++;
                tmp[1] = c[pos];
                // sum starts at 58224 and falls by 40503 each round. The compound subtractions
                // narrow back to char, so every half wraps within 16 bits.
                int sum = 58224;
                int i = 0;
                while (i < 16) {
                    tmp[1] -= (tmp[0] + sum ^ (tmp[0] << 4) + keyD ^ (tmp[0] >>> 5) + keyE);
                    tmp[0] -= (tmp[1] + sum ^ (tmp[1] << 4) + keyB ^ (tmp[1] >>> 5) + keyC);
                    sum -= 40503;
                    i++;
                }
                int start = BlockCipherState.position;
                out[start] = tmp[0];
                out[start + 1] = tmp[1];
                BlockCipherState.position = start + 2;
            }
            // Only the first length chars are returned, so length may be shorter than the decoded
            // array but must not exceed it.
            return new String(out, 0, length);
        }
    }
}

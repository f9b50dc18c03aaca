/*
 * A BaseTask that reports a failed Result: run derives a status code from the stored Result and
 * passes the Result, with a message made of a decoded prefix followed by that code, to the
 * listener's onError. decode rebuilds text from a char string using a per-call key and the static
 * decodeKey, while sequence and stateIndex are shared counters kept modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.KeyEvent;

public final class ResultTask extends BaseTask {
    /**
     * Mixed into every decoded char; only the low 16 bits survive the final cast to char.
     */
    public static long decodeKey = -8666369193779981193L;
    public static int stateIndex;
    public static int sequence = 1;
    public Result result;
    public ResultListener listener;

    public ResultTask(Result result, ResultListener listener) {
        this.result = result;
        this.listener = listener;
    }

    // Decodes an obfuscated string constant.
    public static String decode(String str, int i) {
        char[] charArray = (char[]) (str != null ? str.toCharArray() : str);
        // DecodeState holds the key and loop index in shared fields, so the lock stops concurrent
        // calls from interleaving them.
        synchronized (DecodeState.lock) {
            DecodeState.key = i;
            char[] cArr = new char[charArray.length];
            DecodeState.index = 0;
            while (DecodeState.index < charArray.length) {
                // Each char is the input char XOR (key times index) XOR decodeKey; at index 0 the
                // key term is zero, so only decodeKey changes the char.
                cArr[DecodeState.index] = (char) ((int) ((((long) (DecodeState.key * DecodeState.index)) ^ ((long) charArray[DecodeState.index])) ^ decodeKey));
                DecodeState.index++;
            }
            return new String(cArr);
        }
    }

    @Override
    public final void run() throws Exception {
        int i = sequence + 45;
        stateIndex = i % 128;
        int code;
        l1: {
            if ((i % 2 != 0 ? 88 : 29) != 88) {
                if (this.result == null) {
                    // A missing Result is reported with code -1 instead of a status code, so
                    // onError is still called.
                    code = -1;
                    break l1;
                }
            } else {
                Result current = this.result;
                int i2;
                try {
                    int i3 = 1 / 0;
                    i2 = current != null ? 1 : 0;
                } catch (Throwable th) {
                    throw th;
                }
                if (i2 == 0) {
                    code = -1;
                    break l1;
                }
            }
            code = this.result.getStatus().getCode();
            int i2 = stateIndex + 31;
            sequence = i2 % 128;
            int i3 = i2 % 2;
        }
        // The message is the decoded prefix directly followed by the code, for example the prefix
        // then -1 when no Result was present.
        this.listener.onError(this.result, new StringBuilder()
                .append(decode("",
                49739 - KeyEvent.normalizeMetaState(0)).intern()).append(code).toString());
    }
}

/*
 * Runs work on Android message loops: a Handler on the main looper, created when the class loads,
 * and a Handler on a background HandlerThread that starts on first use. The run and post helpers
 * pick one loop and either run the Runnable, post it, or post it after a delay. init turns a
 * char-pair string into a String using four static key chars and supplies the worker thread's
 * name.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.ViewConfiguration;

public class ThreadUtils {

    // Opaque control-flow state; the branches on it only guard deliberately failing statements.
    public static int flowState = 1;
    public static int flowCounter = 0;
    public static Handler mainHandler;

    // Key words for the string decoder.
    public static char key0;
    public static char key1;
    public static char key2;
    public static char key3;


    public static Handler workerHandler;

    static {
        // staticInit must run before any call to init, which reads the key chars, and running it
        // first in the initializer ensures that.
        staticInit();
        mainHandler = new Handler(Looper.getMainLooper());
        int i = flowCounter + 105;
        flowState = i % 128;
        int i1 = i % 2;
    }

    // Lazily starts the background thread on first use.
    public static Handler getWorkerHandler() {
        Handler handler;
        synchronized (ThreadUtils.class) {
            if (workerHandler == null) {
                // The encoded name has ten chars; getScrollBarSize() shifted right by 8 is 0 for
                // any size from 0 to 255, which gives len 10 and returns the whole decoded string.
                HandlerThread thread = new HandlerThread(init("\u5df0\u01f1\uccb8\u3910\u58cb\uc285\u276c\n\u5cc7\uefc7",
                        (ViewConfiguration.getScrollBarSize() >> 8) + 10).intern());
                thread.start();
                // getLooper() waits until the started thread has prepared its Looper, so start()
                // has to come first.
                workerHandler = new Handler(thread.getLooper());
            }
            handler = workerHandler;
        }
        return handler;
    }

    public static Handler getMainHandler() {
        int i = flowCounter + 23;
        flowState = i % 128;
        Handler handler;
        if ((i % 2 == 0 ? 0 : 1) != 1) {
            handler = mainHandler;
            try {
                int i1 = 31 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            handler = mainHandler;
        }
        return handler;
    }

    public static void staticInit() {
        key2 = '\u3f04';
        key1 = '\u9b64';
        key3 = '\ua07d';
        key0 = '\ua3b4';
    }

    // Decodes an obfuscated string: 16 TEA-style rounds per pair of chars.
    public static String init(String value, int len) {
        // A null value leaves arr null and fails at arr.length; an odd-length value fails on
        // arr[pos + 1] for the last pair.
        var arr = value != null ? value.toCharArray() : null;
        // position is shared static state, so decoding is serialized on DecoderState2.lock and
        // position is reset to 0 on each call.
        synchronized (DecoderState2.lock) {
            var arr2 = new char[arr.length];
            DecoderState2.position = 0;
            var inValue = new char[2];
            while (DecoderState2.position < arr.length) {
                int pos = DecoderState2.position;
                inValue[0] = arr[pos];
                inValue[1] = arr[pos + 1];
                var key = 58224;
                for (int round = 0; round < 16; round++) {
                    // Compound assignment narrows the int result back to char, so each step wraps
                    // modulo 65536; the second char is updated first, from the first char's
                    // current value.
                    inValue[1] -= (inValue[0] + key) ^ ((inValue[0] << 4) + key2) ^ ((inValue[0] >>> 5) + key3);
                    inValue[0] -= (inValue[1] + key) ^ ((inValue[1] << 4) + key0) ^ ((inValue[1] >>> 5) + key1);
                    // key starts at 58224 and drops by 40503 each round, to 17721 after the first
                    // round and -22782 after the second; only its low 16 bits affect the narrowed
                    // chars.
                    key -= 40503;
                }
                pos = DecoderState2.position;
                arr2[pos] = inValue[0];
                arr2[pos + 1] = inValue[1];
                DecoderState2.position = pos + 2;
            }
            // len sets how many decoded chars are returned: a shorter len drops the tail, and a
            // len above the input length throws.
            return new String(arr2, 0, len);
        }
    }

    public static void runOnMainThread(Runnable runnable) {
        int i = flowCounter + 103;
        flowState = i % 128;
        int i1 = i % 2;
        // Looper.myLooper() is null on a thread without a Looper, which also counts as off the
        // main thread, so the runnable is posted instead of run inline.
        if ((Looper.myLooper() == Looper.getMainLooper() ? 0 : 1) != 0) {
            postToMain(runnable);
            int i2 = flowCounter + 33;
            flowState = i2 % 128;
            if ((i2 % 2 == 0 ? 89 : 13) != 13) {
                try {
                    int length = ((Object[]) null).length;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return;
        }
        runnable.run();
    }

    public static void postToWorker(Runnable runnable){
        int i = flowState + 51;
        flowCounter = i % 128;
        if ((i % 2 != 0 ? 0 : 1) != 1) {
            getWorkerHandler().post(runnable);
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        else getWorkerHandler().post(runnable);
    }
    public static void postToMain(Runnable runnable){
        int i = flowState + 53;
        flowCounter = i % 128;
        if ((i % 2 != 0 ? 1 : 0) != 0) {
            getMainHandler().post(runnable);
            try {
                ((ThreadUtils) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        else getMainHandler().post(runnable);
        int i1 = flowState + 17;
        flowCounter = i1 % 128;
        int i2 = i1 % 2;
    }
    public static void postToWorkerDelayed(Runnable runnable, long delayMs) {
        int i = flowState + 7;
        flowCounter = i % 128;
        if ((i % 2 != 0 ? 98 : 25) != 25) {
            getWorkerHandler().postDelayed(runnable, delayMs);
            try {
                int i1 = 58 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        else getWorkerHandler().postDelayed(runnable, delayMs);
        int i1 = flowState + 79;
        flowCounter = i1 % 128;
        if ((i1 % 2 != 0 ? 1 : 0) != 0) {
            try {
                int i2 = 65 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }
    /**
     * Handler.postDelayed takes a Runnable, so BaseTask must implement it; the delay is counted in
     * uptime milliseconds, which pause during deep sleep.
     */
    public static void postToMainDelayed(BaseTask baseTask, long delayMs) {
        int i = flowCounter + 99;
        flowState = i % 128;
        int i1 = i % 2;
        getMainHandler().postDelayed(baseTask, delayMs);
        int i2 = flowState + 31;
        flowCounter = i2 % 128;
        if ((i2 % 2 != 0 ? 0 : 1) != 0) {
            return;
        }
        try {
            ((ThreadUtils) null).superHashCode();
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

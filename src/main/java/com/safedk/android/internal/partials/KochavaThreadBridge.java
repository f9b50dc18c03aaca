/*
 * Reports a thread start for com.kochava.android to ThreadBridge and then starts the thread.
 * Nothing here can stop the start.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

public class KochavaThreadBridge {
    public static void threadStart(Thread thread) {
        Logger.d("KochavaThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/KochavaThreadBridge;->threadStart(Ljava/lang/Thread;)V");
        ThreadBridge.sendThreadReport("com.kochava.android");
        thread.start();
    }

}

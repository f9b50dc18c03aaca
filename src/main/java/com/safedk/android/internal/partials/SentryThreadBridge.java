/*
 * Sends a ThreadBridge report under the "io.sentry" key and then runs the work, either through the
 * given executor or by starting the thread, with no enable check in between. The report comes
 * first, so it is sent even if execute or start then throws.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

import java.util.concurrent.Executor;

public class SentryThreadBridge {
    public static void executorExecute(Executor executor, Runnable runnable) {
        String tag = "SentryThread";
        

        Logger.d(tag + "|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/SentryThreadBridge;->executorExecute(Ljava/util/concurrent/Executor;Ljava/lang/Runnable;)V");
        ThreadBridge.sendThreadReport("io.sentry");
        executor.execute(runnable);

        
    }

    public static void threadStart(Thread thread) {
        String tag = "SentryThread";
        

        Logger.d(tag + "|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/SentryThreadBridge;->threadStart(Ljava/lang/Thread;)V");
        ThreadBridge.sendThreadReport("io.sentry");
        thread.start();

        
    }
}

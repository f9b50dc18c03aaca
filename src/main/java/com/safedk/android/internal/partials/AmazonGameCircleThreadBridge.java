/*
 * Replacements for thread start and executor submission in com.amazon.ags that send a thread
 * report for that package and then run the work. Neither method checks a gate, so work is never
 * blocked.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

import java.util.concurrent.Executor;

public class AmazonGameCircleThreadBridge {

    public static void executorExecute(Executor executor, Runnable runnable) {
        Logger.d("AmazonGameCircleThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/AmazonGameCircleThreadBridge;->executorExecute(Ljava/util/concurrent/Executor;Ljava/lang/Runnable;)V");
        // The report is sent before handing off, so it is recorded even if execute then throws,
        // for example on rejection.
        ThreadBridge.sendThreadReport("com.amazon.ags");
        executor.execute(runnable);
    }

    public static void threadStart(Thread thread) {
        Logger.d("AmazonGameCircleThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/AmazonGameCircleThreadBridge;->threadStart(Ljava/lang/Thread;)V");
        // The report precedes start, so a second start, which throws IllegalThreadStateException,
        // still produces a report.
        ThreadBridge.sendThreadReport("com.amazon.ags");
        thread.start();
    }

}

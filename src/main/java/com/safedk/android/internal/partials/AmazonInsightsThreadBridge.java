/*
 * Sends a ThreadBridge.sendThreadReport for the com.amazon.insights SDK each time it hands a
 * Runnable to an Executor, then runs the Runnable through that executor unchanged. Unlike the file
 * and network wrappers, nothing here can block the call.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

import java.util.concurrent.Executor;

public class AmazonInsightsThreadBridge {

    private static final String SDK_NAME = "com.amazon.insights";


    public static void executorExecute(Executor executor, Runnable command) {
        Logger.d("AmazonInsightsThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/AmazonInsightsThreadBridge;->executorExecute(Ljava/util/concurrent/Executor;Ljava/lang/Runnable;)V");

        ThreadBridge.sendThreadReport(SDK_NAME);

        executor.execute(command);
    }
}

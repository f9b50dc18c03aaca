/*
 * Sends a thread report under the "com.amazon.identity.auth" key through ThreadBridge, after a
 * debug log line, and then passes the runnable unchanged to the given executor.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

import java.util.concurrent.Executor;

public class LoginwithAmazonThreadBridge {
    public static void executorExecute(Executor executor, Runnable runnable) {
        String tag = "LoginwithAmazonThread";
        

        Logger.d(tag + "|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/LoginwithAmazonThreadBridge;->executorExecute(Ljava/util/concurrent/Executor;Ljava/lang/Runnable;)V");
        ThreadBridge.sendThreadReport("com.amazon.identity.auth");
        executor.execute(runnable);

        
    }
}

/*
 * Reports each AsyncTask launch by the com.fyber SDK to ThreadBridge.sendThreadReport and then
 * starts the task with its parameters. No switch can block the launch. The report goes out before
 * execute, so it is sent even if execute throws because the task was already started.
 */
package com.safedk.android.internal.partials;

import android.os.AsyncTask;

import com.safedk.android.utils.Logger;

public class FyberThreadBridge {

    private static final String SDK_NAME = "com.fyber";


    public static AsyncTask<Object, Object, Object> asyncTaskExecute(AsyncTask asyncTask, Object... params) {
        Logger.d("FyberThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/FyberThreadBridge;->asyncTaskExecute(Landroid/os/AsyncTask;[Ljava/lang/Object;)Landroid/os/AsyncTask;");

        ThreadBridge.sendThreadReport(SDK_NAME);

        return asyncTask.execute(params);
    }
}

/*
 * AsyncTask base that holds a data source for reading and writing a JSON state. It runs on an
 * executor the caller supplies, and when it finishes it notifies one optional listener, passing
 * itself.
 */
package com.iab.omid.library.vungle.walking.a;

import android.os.AsyncTask;

import org.json.JSONObject;

import java.util.concurrent.ThreadPoolExecutor;

public abstract class b extends AsyncTask {

    private a a_4;

    public final b_2 d;

    public b(final b_2 dataSource) {
        this.d = dataSource;
    }

    public interface b_2 {
        JSONObject b();

        void a(final JSONObject json);
    }

    public interface a {
        void a(final b callbackTask);
    }

    public void a(final a listener) {
        this.a_4 = listener;
    }

    /**
     * The listener receives the task, not the string. With no listener set, the result is dropped.
     */
    public void a(final String data) {
        if (a_4 != null) {
            a_4.a(this);
        }
    }

    /**
     * Call this at most once per instance, since AsyncTask rejects a second execution.
     */
    public void a(final ThreadPoolExecutor threadpoolExecutor) {
        executeOnExecutor(threadpoolExecutor);
    }

    @Override
    public void onPostExecute(final Object data) {
        a((String) data);
    }
}

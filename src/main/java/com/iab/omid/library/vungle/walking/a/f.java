/*
 * Background task that, on the worker thread, checks its JSON payload against the data source's
 * current state with d.b.b. Unless that check is true, it stores the payload as the new state and
 * returns it serialized. On completion, a non-empty result goes to each registered ad session
 * whose id is in the task's set, and then the listener is notified.
 */
package com.iab.omid.library.vungle.walking.a;

import android.text.TextUtils;

import org.json.JSONObject;

import java.util.HashSet;

public class f extends com.iab.omid.library.vungle.walking.a.a {

    public f(
            final b.b_2 dataSource,
            final HashSet<String> sessionIds,
            final JSONObject json,
            final long timestamp) {
        super(dataSource, sessionIds, json, timestamp);
    }

    public String a(final Object... params) {
        // When the d.b.b check of the payload against the data source's JSON is true, null is
        // returned, so the state is not overwritten and delivery is skipped later.
        if (com.iab.omid.library.vungle.d.b.b(b_3, d.b())) {
            return null;
        }

        // Stores the payload as the data source's new state before serializing, still on the
        // worker thread.
        d.a(b_3);

        return b_3.toString();
    }

    private void b(final String result) {
        final com.iab.omid.library.vungle.b.a omidJsAdSessionRegistry = com.iab.omid.library.vungle.b.a.a();
        if (omidJsAdSessionRegistry != null) {
            for (final com.iab.omid.library.vungle.adsession.a adSession : omidJsAdSessionRegistry.b()) {
                if (a_5.contains(adSession.getAdSessionId())) {
                    adSession.getAdSessionStatePublisher().a(result, c);
                }
            }
        }
    }

    @Override
    public void a(final String result) {
        // The null from the skipped case, or an empty string, bypasses delivery, but the listener
        // is still called.
        if (!TextUtils.isEmpty(result)) {
            b(result);
        }

        super.a(result);
    }

    @Override
    public Object doInBackground(final Object[] params) {
        return a(params);
    }

    @Override
    public void onPostExecute(final Object result) {
        a((String)result);
    }
}

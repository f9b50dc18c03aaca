// Stand-in for the SafeDK runtime's monitored response stream (com.safedk.android.internal.f); not served.
package com.safedk.android.internal;

import java.io.FilterInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class f extends FilterInputStream {
    public f(InputStream in) {
        super(in);
    }

    /** Stops monitoring the stream. */
    public void a() {
    }

    /** Ties the stream to the connection it reads from. */
    public void a(HttpURLConnection connection) {
    }
}

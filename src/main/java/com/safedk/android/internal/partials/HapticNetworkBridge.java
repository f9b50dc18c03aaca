/*
 * Wraps HttpURLConnection use by the com.immersion SDK. Opening a connection, reading the response
 * code or body, and disconnecting are all gated by NetworkBridge.isNetworkEnabled; refusals throw
 * IOException, except disconnect, which silently does nothing. Response-code and body reads are
 * timed and reported through NetworkBridge.monitorRequest, and their URL is also passed to
 * CreativeInfoManager. urlConnectionGetInputStream stores the returned stream in NetworkBridge.b
 * keyed by its connection, and in this file only httpUrlConnectionDisconnect removes that entry.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.internal.f;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class HapticNetworkBridge {

    private static final String SDK_NAME = "com.immersion";


    public static void httpUrlConnectionDisconnect(java.net.HttpURLConnection httpURLConnection) {
        Logger.d("HapticNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/HapticNetworkBridge;->httpUrlConnectionDisconnect(Ljava/net/HttpURLConnection;)V");

        // The whole body is gated: with network use off, the connection is not disconnected and
        // any entry in NetworkBridge.b for it is kept.
        if (NetworkBridge.isNetworkEnabled(SDK_NAME)) {
            // Stop tracking the stream that was registered for this connection
            try {
                // remove gives null when no stream was stored for this connection, for example
                // when the body was never read through urlConnectionGetInputStream; then only
                // disconnect runs.
                f safeDKInputStream = NetworkBridge.b.remove(httpURLConnection);
                if (safeDKInputStream != null) {
                    safeDKInputStream.a();
                }
            } catch (Throwable e) {
                // Ignore
            }

            // Runs after the cleanup even if that cleanup threw, because the catch above swallows
            // every Throwable.
            httpURLConnection.disconnect();
        }
    }


    public static int httpUrlConnectionGetResponseCode(HttpURLConnection connection) throws IOException {
        Logger.d("HapticNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/HapticNetworkBridge;->httpUrlConnectionGetResponseCode(Ljava/net/HttpURLConnection;)I");

        if (!NetworkBridge.isNetworkEnabled(SDK_NAME)) {
            throw new IOException("Network access denied.");
        }

        // Timing starts before getResponseCode, which sends the request and waits for the reply if
        // that has not already happened, so the interval covers the round trip. If getResponseCode
        // throws, nothing is reported.
        long start = System.currentTimeMillis();
        int responseCode = connection.getResponseCode();
        String url = connection.getURL().toString();
        NetworkBridge.monitorRequest(SDK_NAME, start, url);
        CreativeInfoManager.a(SDK_NAME, url);
        return responseCode;
    }


    public static InputStream urlConnectionGetInputStream(URLConnection connection) throws IOException {
        Logger.d("HapticNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/HapticNetworkBridge;->urlConnectionGetInputStream(Ljava/net/URLConnection;)Ljava/io/InputStream;");

        if (!NetworkBridge.isNetworkEnabled(SDK_NAME)) {
            throw new IOException("Network access denied.");
        }

        long start = System.currentTimeMillis();
        String url = connection.getURL().toString();
        // Header fields are read before the body stream is requested; either call makes the
        // connection if it is not yet open.
        Map<String, List<String>> headerFields = connection.getHeaderFields();
        // The caller receives whatever CreativeInfoManager.a returns, which may be a different
        // object from the connection's own stream; the instanceof check below tells the cases
        // apart.
        InputStream inputStream = CreativeInfoManager.a(SDK_NAME, url, connection.getInputStream(),
            headerFields);
        NetworkBridge.monitorRequest(SDK_NAME, start, url);

        // Register the wrapped stream so it can be released on disconnect
        if (connection instanceof HttpURLConnection && inputStream instanceof f) {
            Logger.d("SafeDKNetwork", "following HttpURLConnection:" + connection + " and stream: " + inputStream);
            f safeDKInputStream = (f) inputStream;
            HttpURLConnection httpConnection = (HttpURLConnection) connection;
            // Keyed by the connection object itself, so a later httpUrlConnectionDisconnect given
            // the same connection finds this entry.
            NetworkBridge.b.put(httpConnection, safeDKInputStream);
            safeDKInputStream.a(httpConnection);
        }

        return inputStream;
    }


    public static java.net.URLConnection urlOpenConnection(URL url) throws IOException {
        Logger.d("HapticNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/HapticNetworkBridge;->urlOpenConnection(Ljava/net/URL;)Ljava/net/URLConnection;");

        // Refusal comes before any connection object exists, so nothing is stored in
        // NetworkBridge.b for a blocked request.
        if (!NetworkBridge.isNetworkEnabled(SDK_NAME)) {
            throw new IOException("Network access denied.");
        }

        return url.openConnection();
    }
}

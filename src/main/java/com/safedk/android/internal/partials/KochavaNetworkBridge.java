/*
 * Gates com.kochava.android's WebView URL loads and Apache HttpClient requests on NetworkBridge's
 * network switch for that package. Allowed loads are logged, and allowed requests are timed.
 */
package com.safedk.android.internal.partials;

import android.webkit.WebView;

import com.safedk.android.utils.Logger;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

public class KochavaNetworkBridge {

    public static void webviewLoadUrl(WebView webView, String str) {
        Logger.d("KochavaNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/KochavaNetworkBridge;->webviewLoadUrl(Landroid/webkit/WebView;Ljava/lang/String;)V");
        // A blocked load returns silently, so the WebView keeps its current page and the caller
        // sees no error.
        if (NetworkBridge.isNetworkEnabled("com.kochava.android")) {
            Logger.d("SafeDKNetwork", "webviewLoadUrl. url: " + str);
            NetworkBridge.logWebviewLoadURLRequest(webView, str);
            webView.loadUrl(str);
        }
    }

    public static HttpResponse httpClientExecute(HttpClient httpClient, HttpUriRequest httpUriRequest) throws IOException {
        Logger.d("KochavaNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/KochavaNetworkBridge;->httpClientExecute(Lorg/apache/http/client/HttpClient;Lorg/apache/http/client/methods/HttpUriRequest;)Lorg/apache/http/HttpResponse;");
        // Unlike webviewLoadUrl, a blocked request throws, so the caller's existing IOException
        // handling covers it.
        if (!NetworkBridge.isNetworkEnabled("com.kochava.android")) {
            throw new IOException("Network access denied");
        }
        // The URI and the start time are captured before execute. If execute throws,
        // monitorRequest is never reached.
        String uri = httpUriRequest.getURI().toString();
        long currentTimeMillis = System.currentTimeMillis();
        HttpResponse execute = httpClient.execute(httpUriRequest);
        NetworkBridge.monitorRequest("com.kochava.android", currentTimeMillis, uri);
        return execute;
    }

}

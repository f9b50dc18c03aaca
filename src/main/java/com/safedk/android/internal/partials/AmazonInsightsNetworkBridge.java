/*
 * Gates the com.amazon.insights SDK's connectivity checks and Apache HttpClient requests behind
 * NetworkBridge.isNetworkEnabled, logging each call first. While network use is off, the
 * connectivity methods report no network (null active info, false for each status check) and
 * httpClientExecute throws, so the SDK behaves as if offline. An allowed request is timed and
 * reported to NetworkBridge.monitorRequest together with its URL.
 */
package com.safedk.android.internal.partials;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.safedk.android.utils.Logger;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

public class AmazonInsightsNetworkBridge {

    private static final String SDK_NAME = "com.amazon.insights";


    public static NetworkInfo connectivityManagerGetActiveNetworkInfo(ConnectivityManager cm) {
        Logger.d("AmazonInsightsNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AmazonInsightsNetworkBridge;->connectivityManagerGetActiveNetworkInfo(Landroid/net/ConnectivityManager;)Landroid/net/NetworkInfo;");

        if (!NetworkBridge.isNetworkEnabled(SDK_NAME)) {
            // getActiveNetworkInfo itself returns null when no network is active, so callers
            // already handle this value.
            return null;
        }

        return cm.getActiveNetworkInfo();
    }


    public static org.apache.http.HttpResponse httpClientExecute(HttpClient httpClient, HttpUriRequest httpRequest) throws IOException {
        Logger.d("AmazonInsightsNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AmazonInsightsNetworkBridge;->httpClientExecute(Lorg/apache/http/client/HttpClient;Lorg/apache/http/client/methods/HttpUriRequest;)Lorg/apache/http/HttpResponse;");

        if (!NetworkBridge.isNetworkEnabled(SDK_NAME)) {
            throw new IOException("Network access denied");
        }

        String url = httpRequest.getURI().toString();
        // start is taken right before execute, so the interval given to monitorRequest covers only
        // the request. If execute throws, monitorRequest is never reached and the failed request
        // goes unreported.
        long start = System.currentTimeMillis();
        HttpResponse res = httpClient.execute(httpRequest);
        NetworkBridge.monitorRequest(SDK_NAME, start, url);
        return res;
    }


    public static boolean networkInfoIsAvailable(NetworkInfo nf) {
        Logger.d("AmazonInsightsNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AmazonInsightsNetworkBridge;->networkInfoIsAvailable(Landroid/net/NetworkInfo;)Z");

        // Each NetworkInfo check is gated on its own, so info obtained while the flag was on still
        // reads as unavailable once it turns off.
        if (!NetworkBridge.isNetworkEnabled(SDK_NAME)) {
            return false;
        }

        return nf.isAvailable();
    }


    public static boolean networkInfoIsConnected(NetworkInfo nf) {
        Logger.d("AmazonInsightsNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AmazonInsightsNetworkBridge;->networkInfoIsConnected(Landroid/net/NetworkInfo;)Z");

        if (!NetworkBridge.isNetworkEnabled(SDK_NAME)) {
            return false;
        }

        return nf.isConnected();
    }


    public static boolean networkInfoIsConnectedOrConnecting(NetworkInfo nf) {
        Logger.d("AmazonInsightsNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AmazonInsightsNetworkBridge;->networkInfoIsConnectedOrConnecting(Landroid/net/NetworkInfo;)Z");

        if (!NetworkBridge.isNetworkEnabled(SDK_NAME)) {
            return false;
        }

        return nf.isConnectedOrConnecting();
    }
}

/*
 * For a WebView, the payload is the Activity that ViewSearch.getActivity finds for it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;

public final class WebViewInfoProvider
extends WebViewTracker {
    @Override
    public final Object buildPayload(WebView webView) {
        return ViewSearch.getActivity(webView);
    }
}

/*
 * Routes a WebView's navigation to its WebViewManager. URLs that start with the manager's prefix
 * are treated as messages for onJsMessage. Other URLs are reported through onUrlChanged and then
 * handed to UrlHandler, unless a custom client is set or the manager is disabled. Page start and
 * finish both notify onPageLoaded, and the loading, finished and lastUrl fields feed
 * hasUrlChanged.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PageClient extends WebViewClient {
	public WebViewManager owner;
	public boolean loading = false;
	public boolean finished = false;
	public String lastUrl = null;

	public PageClient(WebViewManager owner) {
		this.owner = owner;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view,
			final WebResourceRequest request) {
		return shouldOverrideUrlLoading(view, request.getUrl().toString());
	}

	/**
	 * The message is the URL minus the prefix. Returning true stops the WebView from loading the
	 * message URL.
	 */
	public final boolean handleBridgeUrl(WebView webView, String url) {
		if (url.startsWith(WebViewManager.getPrefix(owner))) {
			lastUrl = webView.getOriginalUrl();
			String msg = url.substring(WebViewManager.getPrefix(owner).length());
			owner.onJsMessage(webView, WebViewManager.getPrefix(owner), msg);
			return true;
		}
		return false;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (handleBridgeUrl(view, url)) {
			return true;
		}
		if (lastUrl == null) {
			lastUrl = view.getOriginalUrl();
		}
		owner.onUrlChanged(view, url, hasUrlChanged(view));
		finished = true;
		loading = false;
		// Returning false lets the WebView load the URL itself.
		if (hasCustomWebClient() || !WebViewManager.isEnabled(owner)) {
			return false;
		} else {
			return UrlHandler.handleUrl(view, url);
		}
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		owner.onPageLoaded(view);
		loading = true;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		owner.onPageLoaded(view);
		loading = false;
		finished = true;
		if (lastUrl == null) {
			lastUrl = view.getOriginalUrl();
		}
	}

	/**
	 * True when a load started after an earlier one finished, or when the original URL differs
	 * from lastUrl. A null on either side skips the second test.
	 */
	public final boolean hasUrlChanged(WebView view) {
		return (loading && finished) || (view.getOriginalUrl() != null
				&& lastUrl != null && !view.getOriginalUrl().equals(lastUrl));
	}

	public final boolean hasCustomWebClient() {
		ClientHandle bridgeClientHandle = WebViewManager.getBridge(owner)
				.getListener();
		return bridgeClientHandle.getWebViewClient() != null && !bridgeClientHandle
				.getWebViewClient().getClass().equals(WebViewClient.class);
	}
}

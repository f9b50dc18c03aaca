package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.webkit.WebView;

public class DefaultWebViewBridgeListener implements ViewStateHandler {
  @Override
  public void attach(org.json.b params, Object view, Object webView) {
    onOpen(params, (WebView) view, (Activity) webView);
  }

  @Override
  public void detach(org.json.b params, Object view, Object webView) {
    onLoad(params, (WebView) view, (Activity) webView);
  }

  @Override
  public void bind(org.json.b params, Object view, Object webView) {
    onClose(params, (WebView) view, (Activity) webView);
  }

  @Override
  public void release(org.json.b params, Object view, Object webView) {
    onResult(params, (WebView) view, (Activity) webView);
  }

  @Override
  public void unbind(org.json.b params, Object view, Object webView) {
    onError(params, (WebView) view, (Activity) webView);
  }

  @Override
  public void attach(org.json.b params, Object view, Object webView, Object state) {
    onOpenData(params, (WebView) view, webView, (Activity) state);
  }

  @Override
  public void detach(org.json.b params, Object view, Object webView, Object state) {
    onCloseData(params, (WebView) view, webView, (Activity) state);
  }

  @Override
  public void bind(org.json.b params, Object view, Object webView, Object state) {
    onLoadData(params, (WebView) view, webView, (Activity) state);
  }

  public void onOpen(org.json.b params, WebView view, Activity webView) {
  }

  public void onOpenData(org.json.b params, WebView view, Object webView, Activity state) {
  }

  public void onClose(org.json.b params, WebView view, Activity webView) {
  }

  public void onCloseData(org.json.b params, WebView view, Object webView, Activity state) {
  }

  public void onLoad(org.json.b params, WebView view, Activity webView) {
  }

  public void onLoadData(org.json.b params, WebView view, Object webView, Activity state) {
  }

  public void onResult(org.json.b params, WebView view, Activity webView) {
  }

  public void onError(org.json.b params, WebView view, Activity webView) {
  }
}

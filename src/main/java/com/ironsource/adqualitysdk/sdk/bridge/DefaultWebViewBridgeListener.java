/*
 * Turns the untyped ViewStateHandler callbacks into typed hooks. Each call casts its second
 * argument to WebView and its last argument to Activity, then forwards to one of the empty on*
 * methods, which a subclass overrides for the events it needs. The pairing does not follow the
 * names: for example, detach goes to onLoad and bind goes to onClose, so check the mapping before
 * overriding.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

public class DefaultWebViewBridgeListener implements ViewStateHandler {
  @Override
  public void attach(JSONObject params, Object view, Object webView) {
    // A non-null view that is not a WebView, or a last argument that is not an Activity, makes the
    // cast throw ClassCastException before any hook runs.
    onOpen(params, (WebView) view, (Activity) webView);
  }

  @Override
  public void detach(JSONObject params, Object view, Object webView) {
    onLoad(params, (WebView) view, (Activity) webView);
  }

  @Override
  public void bind(JSONObject params, Object view, Object webView) {
    onClose(params, (WebView) view, (Activity) webView);
  }

  @Override
  public void release(JSONObject params, Object view, Object webView) {
    onResult(params, (WebView) view, (Activity) webView);
  }

  @Override
  public void unbind(JSONObject params, Object view, Object webView) {
    onError(params, (WebView) view, (Activity) webView);
  }

  @Override
  public void attach(JSONObject params, Object view, Object webView, Object state) {
    // In the four-argument forms the third argument is passed on uncast, and only the fourth is
    // cast to Activity.
    onOpenData(params, (WebView) view, webView, (Activity) state);
  }

  @Override
  public void detach(JSONObject params, Object view, Object webView, Object state) {
    onCloseData(params, (WebView) view, webView, (Activity) state);
  }

  @Override
  public void bind(JSONObject params, Object view, Object webView, Object state) {
    onLoadData(params, (WebView) view, webView, (Activity) state);
  }

  /**
   * Every hook is an empty default, so a subclass overrides only the events it handles.
   */
  public void onOpen(JSONObject params, WebView view, Activity webView) {
  }

  public void onOpenData(JSONObject params, WebView view, Object webView, Activity state) {
  }

  public void onClose(JSONObject params, WebView view, Activity webView) {
  }

  public void onCloseData(JSONObject params, WebView view, Object webView, Activity state) {
  }

  public void onLoad(JSONObject params, WebView view, Activity webView) {
  }

  public void onLoadData(JSONObject params, WebView view, Object webView, Activity state) {
  }

  public void onResult(JSONObject params, WebView view, Activity webView) {
  }

  public void onError(JSONObject params, WebView view, Activity webView) {
  }
}

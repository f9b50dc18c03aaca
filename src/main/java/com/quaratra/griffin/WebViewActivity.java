/*
 * Finds its layout and views by resource name at runtime with getIdentifier, then loads the url
 * extra into a JavaScript-enabled WebView that keeps every link inside this view. The hide
 * receiver is created in onCreate, registered in each onResume and unregistered in onDestroy.
 */
package com.quaratra.griffin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;


/**
 * Full-screen page viewer for the "url" extra that closes when a "com.quaratra.webview.hide"
 * broadcast arrives.
 */
public class WebViewActivity extends Activity {

	public ProgressBar progressBar;
	public WebView webView;
	public String url;
	
	public BroadcastReceiver hideReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		Context context = getApplicationContext(); 
		String packageName = context.getPackageName();

		// The layout is looked up by the name "webview" in the app's own package instead of
		// through a generated resource constant.
		setContentView(context.getResources().getIdentifier("webview", "layout", packageName));

		this.url = getIntent().getStringExtra("url");
		
		// Finishing here happens before any view or receiver is set, so onDestroy's null check and
		// onResume's null check handle this path.
		if (url == null) {
			finish();
			return;
		}

		int progressBarId = context.getResources().getIdentifier("progressBar", "id", packageName);
		int webViewId = context.getResources().getIdentifier("webView", "id", packageName);

		this.progressBar = (ProgressBar) findViewById(progressBarId);
		this.webView = (WebView) findViewById(webViewId);
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.setWebViewClient(new BPCWebViewClient());
		this.webView.requestFocus(View.FOCUS_DOWN);

		progressBar.setVisibility(View.VISIBLE);

		this.webView.loadUrl(url);
		
		this.hideReceiver = new BroadcastReceiver(){
		     @Override
		     public void onReceive(Context context, Intent intent){
		         // Only the hide action closes the activity. Any other action delivered to this
		         // receiver is ignored.
		         if(intent.getAction().equals("com.quaratra.webview.hide")){
		             WebViewActivity.this.finish();
		         }
		     }
		};
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();	    
		if (hideReceiver != null) {
			this.unregisterReceiver(hideReceiver);
		}
	}

	public class BPCWebViewClient extends WebViewClient {

		private BPCWebViewClient() {}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url){
			// Loading the URL itself and returning true keeps every navigation in this WebView
			// instead of handing it to another app.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Only onCreate makes the bar visible, so after the first finished page it stays
			// hidden during later loads.
			WebViewActivity.this.progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the page history. On the first page it falls through to the default
		// handling, which closes the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && this.webView.canGoBack()) {
			this.webView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onResume() {
		super.onResume();

		// Each resume reloads the original url, so any in-page navigation is discarded on return.
		if(this.webView != null && this.url != null) {
			this.webView.loadUrl(this.url);
		}
		
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.quaratra.webview.hide");
		// 4: receiver is not exported to other apps
		registerReceiver(this.hideReceiver, filter, 4);
	}
}

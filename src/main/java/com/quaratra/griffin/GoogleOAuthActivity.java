package com.quaratra.griffin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.api.a.a.a_2;
import com.google.api.client.auth.oauth2.f;
import com.google.api.client.auth.oauth2.j;
import com.google.api.client.googleapis.a.a.a;
import com.google.api.client.googleapis.a.a.b;
import com.google.api.client.googleapis.media.MediaHttpUploader;
import com.google.api.client.http.a.c;
import com.google.api.client.http.g;
import com.google.api.client.http.r;
import com.google.api.client.util.u;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class GoogleOAuthActivity extends Activity {

  private static final List<String> SCOPES =
      Arrays.asList("https://www.googleapis.com/auth/plus.login",
          "https://www.googleapis.com/auth/plus.me");

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Window features must be requested before setContentView, so this order is required.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    Context appContext = getApplicationContext();
    String packageName = appContext.getPackageName();
    // The layout and view are looked up by name at runtime. A missing name yields 0.
    int layoutId = appContext.getResources().getIdentifier("webview",
      "layout", packageName);
    setContentView(layoutId);
    int webViewId = appContext.getResources().getIdentifier("webView",
      "id", packageName);
    final WebView webView = (WebView)findViewById(webViewId);
    webView.getSettings().setJavaScriptEnabled(true);
    String clientId = "YOUR_GOOGLE_CLIENT_ID";
    String callbackUrl = "http://localhost";
    a codeRequestUrl = new a(
      clientId, callbackUrl, SCOPES);
    String url = codeRequestUrl.e();
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean handled = false;
        String callbackUrl = "http://localhost";
        // Any page under the callback prefix is handled here and never loaded. A callback with
        // neither "code=" nor "error=" leaves the hidden view and the activity open.
        if (url.startsWith(callbackUrl)) {
          // The callback page is hidden while the token exchange runs or the activity finishes.
          view.setVisibility(View.INVISIBLE);
          int codeIndex = url.indexOf("code=");
          if (codeIndex != -1) {

            int endUrl = url.indexOf("&", codeIndex);
            if (endUrl == -1) {
              endUrl = url.length();
            }
            String authToken = url.substring(codeIndex + 5, endUrl);
            new TokenExchangeTask().execute(new String[]{authToken});
          }
          else if (url.indexOf("error=") != -1) {
            // result code 2 reports a failed login
            finishWithResult(2);
          }

          handled = true;
        }
        else {
          handled = super.shouldOverrideUrlLoading(view, url);
        }

        return handled;
      }
    });

    webView.loadUrl(url);
  }

  @Override
  public void onBackPressed() {
    finishWithResult(Activity.RESULT_CANCELED);
  }

  private void finishWithResult(int result) {
      Intent data = new Intent();
      setResult(result, data);
      finish();
  }

  /**
   * The exchange and profile fetch run on a worker thread. onPostExecute runs on the UI thread, so
   * the activity is finished from there.
   */
  private class TokenExchangeTask extends AsyncTask {
    @Override
    protected Object doInBackground(Object... params) {
      // The cast holds because the array given to execute is a String[] and is passed through as
      // params.
      Boolean success = fetchUserData((String[])params);

      return success;
    }

    @Override
    protected void onPostExecute(Object success) {
      // RESULT_OK means success, 2 means a failed login or fetch, and back press gives
      // RESULT_CANCELED.
      if ((Boolean)success) {
        finishWithResult(Activity.RESULT_OK);
      } else {
        finishWithResult(2);
      }
    }

    private Boolean fetchUserData(String... params) {
      // This stays true unless building the JSON or any network call fails.
      Boolean success = true;
      try {
        com.google.api.client.json.a.a jsonFactory = new com.google.api.client.json.a.a();
        c httpTransport = new c();
        String clientId = "YOUR_GOOGLE_CLIENT_ID";
        String callback = "http://localhost";
        String authToken = params[0];
        b codeTokenRequest = new b(
          httpTransport, jsonFactory, clientId, "YOUR_GOOGLE_CLIENT_SECRET", authToken, callback);
        j tokenResponse = codeTokenRequest.c();

        f credential = new com.google.api.client.googleapis.a.a.c.a()
            .a(clientId, "YOUR_GOOGLE_CLIENT_SECRET")
            .b(jsonFactory)
            .b(httpTransport)
            .a();
        credential.a(tokenResponse.a);
        a_2.a builder = new a_2.a(httpTransport, jsonFactory, credential)
            .g("Family Guy: The Quest for Stuff");

        a_2 service = new a_2(builder);
        com.google.api.client.googleapis.b.b profileRequest = service.new b().a("me");

        // executes the profile request, going through the media uploader when one is set
        r response;
        if (profileRequest.i == null) {
          response = profileRequest.a(false).a();
        } else {
          g httpRequest = profileRequest.b();
          boolean throwOnError = profileRequest.a().b.a(profileRequest.a, httpRequest, profileRequest.b).o;
          MediaHttpUploader uploader = profileRequest.i;
          uploader.b = profileRequest.c_3;
          uploader.e = profileRequest.g;
          u.a(uploader.a == MediaHttpUploader.UploadState.NOT_STARTED);
          if (uploader.c_3) {
            response = uploader.a(httpRequest);
          } else {
            response = uploader.b(httpRequest);
          }
          response.e_3.m = profileRequest.a().a();
          if (throwOnError && !response.a()) {
            throw profileRequest.a(response);
          }
        }
        profileRequest.d = response.e_3.c_3;
        profileRequest.e = response.c;
        profileRequest.f = response.d;
        com.google.api.a.a.a.a profile = (com.google.api.a.a.a.a)response.a(profileRequest.h);

        // The "url" key is always written, left empty when the profile has no image.
        String imageUrl = "";
        if (profile.b != null){
          imageUrl = profile.b.a;
        }

        JSONObject userDataJson = new JSONObject();
        try {
          JSONObject nameDataJson = new JSONObject();
          nameDataJson.put("givenName", profile.c.a);
          JSONObject imageJson = new JSONObject();
          imageJson.put("url", imageUrl);

          userDataJson.put("id", profile.a);
          userDataJson.put("name", nameDataJson);
          userDataJson.put("image", imageJson);
        } catch (Exception ex) {
          String message = ex.getMessage();
          String errorMsg = "Error fetching user data: ";
          errorMsg += message;
          // The JSON built so far is still stored below even when this fails.
          success = false;
        }

        String userData = userDataJson.toString();
        PlatformUtils.setStringPreference("GoogleUserData", userData);
      } catch (IOException e) {
        Log.e("GoogleOAuthActivity", "Error attempting to login: " + e.getMessage());
        success = false;
      }

      return success;
    }
  }
}

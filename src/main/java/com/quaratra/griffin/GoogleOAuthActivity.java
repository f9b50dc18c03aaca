/*
 * Runs a Google OAuth login inside a full-screen WebView and stores a summary of the signed-in
 * user's Plus profile. onCreate loads the authorization page, and the WebViewClient watches for
 * the redirect to the callback URL, takes the authorization code from it and hands that code to a
 * background task. The task trades the code for an access token, fetches the "me" profile and
 * saves a small JSON summary as the "GoogleUserData" preference. The activity then finishes with
 * RESULT_OK, or with 2 on failure; pressing back finishes it with RESULT_CANCELED. The
 * authorization, token and profile endpoints all go through server(), so one preference redirects
 * all three.
 */
package com.quaratra.griffin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.api.client.auth.oauth2.Credential;
import com.google.api.client.auth.oauth2.TokenResponse;
import com.google.api.client.googleapis.auth.oauth2.GoogleAuthorizationCodeRequestUrl;
import com.google.api.client.googleapis.auth.oauth2.GoogleAuthorizationCodeTokenRequest;
import com.google.api.client.googleapis.auth.oauth2.GoogleCredential;
import com.google.api.client.googleapis.auth.oauth2.GoogleOAuthConstants;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.plus.Plus;
import com.google.api.services.plus.model.Person;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class GoogleOAuthActivity extends Activity {

  private static final List<String> SCOPES =
      Arrays.asList("https://www.googleapis.com/auth/plus.login",
          "https://www.googleapis.com/auth/plus.me");

  /**
   * Google's servers, unless the default preference "google_api_server" names another (a base URL that serves
   * /o/oauth2/auth, /token and the Plus API's plus/v1/people/me).
   */
  private static String server(String path, String defaultUrl) {
    String server = PlatformUtils.getStringPreference("google_api_server");
    // An empty preference keeps the full default URL; otherwise the path is appended to the base,
    // so a base B gives B/token for the token endpoint.
    return server.isEmpty() ? defaultUrl : server + path;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    Context appContext = getApplicationContext();
    String packageName = appContext.getPackageName();
    // The layout and view ids are looked up by name at runtime rather than through a generated R
    // class, so the package must contain a "webview" layout holding a WebView with id "webView".
    int layoutId = appContext.getResources().getIdentifier("webview",
      "layout", packageName);
    setContentView(layoutId);
    int webViewId = appContext.getResources().getIdentifier("webView",
      "id", packageName);
    final WebView webView = (WebView)findViewById(webViewId);
    webView.getSettings().setJavaScriptEnabled(true);
    String clientId = "YOUR_GOOGLE_CLIENT_ID";
    // The same callback string is passed again in shouldOverrideUrlLoading and in the token
    // request; the token exchange sends it as the redirect URI, so all three copies must match.
    String callbackUrl = "http://localhost";
    GoogleAuthorizationCodeRequestUrl codeRequestUrl = new GoogleAuthorizationCodeRequestUrl(
      server("/o/oauth2/auth", GoogleOAuthConstants.AUTHORIZATION_SERVER_URL), clientId, callbackUrl, SCOPES);
    String url = codeRequestUrl.build();
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean handled = false;
        String callbackUrl = "http://localhost";
        if (url.startsWith(callbackUrl)) {
          // Hides the page while the code is exchanged or the activity finishes.
          view.setVisibility(View.INVISIBLE);
          int codeIndex = url.indexOf("code=");
          if (codeIndex != -1) {

            int endUrl = url.indexOf("&", codeIndex);
            if (endUrl == -1) {
              endUrl = url.length();
            }
            // Takes the text after "code=" (5 characters) up to the next '&' or the end of the
            // URL, then URL-decodes it; for example "...?code=a%2Fb&scope=x" yields "a/b".
            String authToken = Uri.decode(url.substring(codeIndex + 5, endUrl));
            new TokenExchangeTask().execute(new String[]{authToken});
          }
          else if (url.indexOf("error=") != -1) {
            // result code 2 reports a failed login
            finishWithResult(2);
          }

          // Returning true stops the WebView from loading the callback URL itself.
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

  /**
   * Sends an empty Intent as the result data and closes the activity.
   */
  private void finishWithResult(int result) {
      Intent data = new Intent();
      setResult(result, data);
      finish();
  }

  private class TokenExchangeTask extends AsyncTask {
    @Override
    protected Object doInBackground(Object... params) {
      // The cast succeeds because execute was given a String[] directly, so that array arrives as
      // params.
      Boolean success = fetchUserData((String[])params);

      return success;
    }

    @Override
    protected void onPostExecute(Object success) {
      // Runs on the UI thread after doInBackground, so finishing the activity here is done on the
      // main thread.
      if ((Boolean)success) {
        finishWithResult(Activity.RESULT_OK);
      } else {
        finishWithResult(2);
      }
    }

    /**
     * Runs the whole network sequence on the background thread, in order: the token request, then
     * building a credential that carries the access token, then the Plus profile request. It
     * returns false on any IOException or JSON error.
     */
    private Boolean fetchUserData(String... params) {
      Boolean success = true;
      try {
        JacksonFactory jsonFactory = new JacksonFactory();
        NetHttpTransport httpTransport = new NetHttpTransport();
        String clientId = "YOUR_GOOGLE_CLIENT_ID";
        String callback = "http://localhost";
        String authToken = params[0];
        GoogleAuthorizationCodeTokenRequest codeTokenRequest = new GoogleAuthorizationCodeTokenRequest(
          httpTransport, jsonFactory, clientId, "YOUR_GOOGLE_CLIENT_SECRET", authToken, callback);
        // Overrides the library's default token endpoint so the server() preference also applies
        // to the token request.
        codeTokenRequest.setTokenServerUrl(new GenericUrl(server("/token", GoogleOAuthConstants.TOKEN_SERVER_URL)));
        TokenResponse tokenResponse = codeTokenRequest.execute();

        Credential credential = new GoogleCredential.Builder()
            .setClientSecrets(clientId, "YOUR_GOOGLE_CLIENT_SECRET")
            .setJsonFactory(jsonFactory)
            .setTransport(httpTransport)
            .build();
        credential.setAccessToken(tokenResponse.getAccessToken());
        Plus.Builder builder = new Plus.Builder(httpTransport, jsonFactory, credential)
            .setApplicationName("Family Guy: The Quest for Stuff")
            .setRootUrl(server("/", Plus.DEFAULT_ROOT_URL));

        Plus service = builder.build();
        Plus.People.Get profileRequest = service.new People().get("me");

        Person profile = profileRequest.execute();

        // An empty string is stored when the profile has no image.
        String imageUrl = "";
        if (profile.getImage() != null){
          imageUrl = profile.getImage().getUrl();
        }

        // Builds {"id", "name": {"givenName"}, "image": {"url"}}; if a put fails, success becomes
        // false but the JSON built so far is still stored below.
        JSONObject userDataJson = new JSONObject();
        try {
          JSONObject nameDataJson = new JSONObject();
          nameDataJson.put("givenName", profile.getName().getGivenName());
          JSONObject imageJson = new JSONObject();
          imageJson.put("url", imageUrl);

          userDataJson.put("id", profile.getId());
          userDataJson.put("name", nameDataJson);
          userDataJson.put("image", imageJson);
        } catch (Exception ex) {
          String message = ex.getMessage();
          String errorMsg = "Error fetching user data: ";
          errorMsg += message;
          success = false;
        }

        String userData = userDataJson.toString();
        PlatformUtils.setStringPreference("GoogleUserData", userData);
      } catch (IOException e) {
        // An IOException from either the token request or the profile request is logged here, and
        // nothing is written to the preference.
        Log.e("GoogleOAuthActivity", "Error attempting to login: " + e.getMessage());
        success = false;
      }

      return success;
    }
  }
}

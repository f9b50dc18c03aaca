/*
 * Runs GoogleOAuthActivity under Robolectric against a loopback HttpServer that stands in for the
 * token and profile endpoints. The "google_api_server" preference points the activity at that
 * server. The test checks that the sign-in page loads from that base and that a redirect carrying
 * a code is intercepted. It then checks that the code is posted to /token, and that the profile
 * fetched with the returned bearer token is stored before the activity finishes with RESULT_OK.
 */
package com.quaratra.griffin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Google web sign-in screen, its token and profile endpoints answered on loopback. */
@RunWith(RobolectricTestRunner.class)
public class GoogleOAuthActivityTest {
    private HttpServer server;

    private static void send(HttpExchange ex, int code, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        // Sends the exact byte length as Content-Length, so the client reads the whole JSON body.
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    @After
    public void stop() {
        // Frees the port after each test; server is assigned inside the test.
        server.stop(0);
    }

    @Test
    public void codeIsExchangedAndTheProfileStored() throws Exception {
        // A concurrent list, since handlers run on server threads while the test thread reads it.
        List<String> seen = new CopyOnWriteArrayList<>();
        // Keeps loopback requests off any proxy configured for the JVM.
        System.setProperty("http.nonProxyHosts", "127.0.0.1");
        // Port 0 lets the system pick a free port, which is read back below to build the base URL.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/token", ex -> {
            seen.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            send(ex, 200, "{\"access_token\":\"tok\",\"token_type\":\"Bearer\",\"expires_in\":3600}");
        });
        server.createContext("/plus/v1/people/me", ex -> {
            // Only the token issued by /token gets the profile; any other header gets 401 and
            // "{}", so a stored profile proves the token was used.
            boolean authorised = "Bearer tok".equals(ex.getRequestHeaders().getFirst("Authorization"));
            send(ex, authorised ? 200 : 401, authorised
                    ? "{\"id\":\"42\",\"name\":{\"givenName\":\"Ann\"},\"image\":{\"url\":\"a.png\"}}" : "{}");
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        PlatformUtils.preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Written with commit() before the activity is built, so the activity reads the loopback
        // base when it starts.
        PlatformUtils.preferences.edit().putString("google_api_server", base).commit();

        // Leaving the screen and coming back keeps it working.
        Activity activity = Robolectric.buildActivity(GoogleOAuthActivity.class).setup().pause().resume().get();
        WebView webView = activity.findViewById(activity.getResources().getIdentifier("webView", "id", activity.getPackageName()));
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith(base + "/o/oauth2/auth?"));
        // Returning true means the activity took over the redirect carrying the code instead of
        // letting the WebView load it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://localhost/?code=abc&scope=x"));
        // Waits up to about 4 s, in 200 rounds of 20 ms, while network work finishes and posts
        // back to the main looper.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // seen is passed as the failure message, so a failing run shows what /token actually
        // received.
        assertTrue(seen.toString(), seen.get(0).contains("code=abc"));
        assertEquals("{\"id\":\"42\",\"name\":{\"givenName\":\"Ann\"},\"image\":{\"url\":\"a.png\"}}",
                PlatformUtils.getStringPreference("GoogleUserData"));
    }
}

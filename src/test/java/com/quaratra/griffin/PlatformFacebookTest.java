package com.quaratra.griffin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;

import java.util.Collections;
import java.util.Date;

import com.quaratra.potter.HPGameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import testsupport.NativeCalls;

/** Facebook login, token state and Graph requests, as the engine calls them. */
@RunWith(RobolectricTestRunner.class)
public class PlatformFacebookTest {
    private ShadowActivity shadow;

    private static void await(String call) throws InterruptedException {
        for (int i = 0; i < 250 && !NativeCalls.lines().contains(call); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(NativeCalls.lines().toString(), NativeCalls.lines().contains(call));
    }

    @Before
    public void start() throws InterruptedException {
        shadow = shadowOf(Robolectric.buildActivity(HPGameActivity.class).setup().get());
        AccessToken.setCurrentAccessToken(null);
        for (int i = 0; i < 250 && PlatformFacebook.callbackManager == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        NativeCalls.clear();
    }

    @Test
    public void loginAndTokenState() throws InterruptedException {
        PlatformFacebook.authorize("", new String[] {"public_profile"}, false);
        PlatformFacebook.authorize("", new String[] {"public_profile"}, true);
        ShadowActivity.IntentForResult login = shadow.getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), login.intent.getComponent().getClassName());
        shadow.receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        assertTrue(PlatformFacebook.isTokenExpired());

        AccessToken.setCurrentAccessToken(new AccessToken("tok", "YOUR_FACEBOOK_APP_ID", "7", Collections.singleton("public_profile"),
                null, null, null, new Date(System.currentTimeMillis() + 3600_000L), null, null));
        assertTrue(PlatformFacebook.isSessionValid());
        assertFalse(PlatformFacebook.isTokenExpired());
        assertEquals("tok", PlatformFacebook.getAccessToken());
        assertEquals("YOUR_FACEBOOK_APP_ID", PlatformFacebook.getFacebookAppId());
        PlatformFacebook.authorize("", new String[] {"public_profile"}, false);
        PlatformFacebook.logout();
        await("PlatformFacebook.handleAuthTokenChanged(false)");

        assertEquals("PlatformFacebook.handleLocalResponse(0, \"\", false)", NativeCalls.lines().get(0));
        assertEquals("PlatformFacebook.handleResponse(0, \"{\"loginComplete\": true}\", false)", NativeCalls.lines().get(1));
        assertEquals("PlatformFacebook.handleLocalResponse(0, \"\", true)", NativeCalls.lines().get(2));
    }

    @Test
    public void graphErrorIsAnsweredAsFailure() throws InterruptedException {
        // No Graph server is reachable from here: the request fails.
        PlatformFacebook.requestGraphWithFields("me", 7, "id,name");
        await("PlatformFacebook.handleResponse(7, \"\", false)");
    }
}

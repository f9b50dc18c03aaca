/*
 * Tests the static Play Games bridge in PlatformGoogle against the account, player and
 * achievements placed in GamesApiClient's statics, reading what the bridge sends to the engine
 * from NativeCalls. Before and after each test the bridge's static fields are reset by reflection,
 * and the after hook also empties GamesApiClient, so no sign-in carries over into the next test.
 * Each test first builds HPGameActivity through its lifecycle and then calls the bridge's static
 * methods the way the engine would.
 */
package com.quaratra.griffin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.GamesApiClient;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.achievement.Achievement;
import com.quaratra.potter.HPGameActivity;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import testsupport.NativeCalls;

/** Play Games sign-in, achievements and player data, as the engine calls them. */
@RunWith(RobolectricTestRunner.class)
public class PlatformGoogleTest {
    /**
     * Clears the client and the achievement data, sets sign-in back to silent, sets the three
     * ready flags to false and empties the recorded native calls; nobodySignedIn runs it again
     * after each test.
     */
    @Before
    public void freshBridge() throws Exception {
        // The bridge keeps its state in statics, which outlive one test in this JVM.
        for (String name : new String[] {"apiClient", "achievementData"}) {
            set(name, null);
        }
        set("silentSignIn", true);
        set("achievementsLoaded", false);
        set("apiClientFetched", false);
        set("googleServiceReady", false);
        NativeCalls.clear();
    }

    /**
     * The fields are private statics, so they are opened by reflection and written with a null
     * target; a renamed field makes getDeclaredField throw and fails every test at setup.
     */
    private static void set(String name, Object value) throws Exception {
        Field field = PlatformGoogle.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Besides resetting the bridge, empties the GamesApiClient statics that
     * signedInPlayerGetsAchievementsAndPlayerData fills.
     */
    @After
    public void nobodySignedIn() throws Exception {
        freshBridge();
        GamesApiClient.accountName = null;
        GamesApiClient.player = null;
        GamesApiClient.achievements.clear();
    }

    @Test
    public void signedInPlayerGetsAchievementsAndPlayerData() throws Exception {
        GamesApiClient.accountName = "ann@example.com";
        GamesApiClient.player = new Player("p1", "Ann", "icon.png");
        GamesApiClient.achievements.put("steps", new Achievement("steps", 1, 4, 1, 1));
        GamesApiClient.achievements.put("once", new Achievement("once", 0, 1, 0, 1));
        // Running the lifecycle with an account already present is what is expected to sign in
        // silently and load achievements, which setAchievementsLoadedFlag(true) confirms.
        Robolectric.buildActivity(HPGameActivity.class).setup();

        List<String> calls = NativeCalls.lines();
        assertTrue(calls.toString(), calls.contains("PlatformGoogle.setAchievementsLoadedFlag(true)"));
        assertTrue(PlatformGoogle.isCachedTokenValid());
        assertTrue(PlatformGoogle.isGoogleGameServiceReady());
        assertEquals(25f, PlatformGoogle.getGoogleAchievementProgressById("steps"), 0f);

        // The assertions expect 80 to land on a whole step: 3 is stored and read back as 75, not
        // 80.
        PlatformGoogle.setGoogleAchievementProgress("steps", 80f);
        PlatformGoogle.achievementCompleteGoogle("once");
        assertEquals(3, GamesApiClient.achievements.get("steps").l());
        assertEquals(0, GamesApiClient.achievements.get("once").k());
        JSONObject progress = new JSONObject(PlatformGoogle.getAllGoogleAchievementsProgress());
        assertEquals(75, progress.getInt("steps"));
        assertEquals(100, progress.getInt("once"));

        // The player is answered through handleResponse as JSON with id, name.givenName and
        // image.url.
        PlatformGoogle.requestGooglePlayerData();
        assertTrue(NativeCalls.lines().contains(
                "PlatformGoogle.handleResponse(1, \"{\"id\":\"p1\",\"name\":{\"givenName\":\"Ann\"},\"image\":{\"url\":\"icon.png\"}}\", true)"));
        PlatformGoogle.logout();
        assertFalse(PlatformGoogle.isGoogleGameServiceReady());
    }

    @Test
    public void refusedSignInIsAnsweredAsFailure() {
        HPGameActivity activity = Robolectric.buildActivity(HPGameActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // Setup may already have recorded calls, so only the answers to the three attempts below
        // are left.
        NativeCalls.clear();

        // Three failures are expected in order: one for this attempt without a prompt, one for the
        // cancelled prompt and one for result code 2.
        PlatformGoogle.authorizeWithPrompt(false);
        PlatformGoogle.authorizeWithPrompt(true);
        Intent signIn = shadow.getNextStartedActivityForResult().intent;
        assertEquals(GoogleOAuthActivity.class.getName(), signIn.getComponent().getClassName());
        shadow.receiveResult(signIn, Activity.RESULT_CANCELED, null);
        PlatformGoogle.authorizeWithPrompt(true);
        // A result code that is neither OK nor CANCELED is passed on in the failure JSON as
        // ConnectErrorType.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, 2, null);

        assertEquals(List.of("PlatformGoogle.handleResponse(0, \"\", false)",
                "PlatformGoogle.handleResponse(0, \"\", false)",
                "PlatformGoogle.handleResponse(0, \"{\"ConnectErrorType\":2}\", false)"), NativeCalls.lines());
        assertFalse(PlatformGoogle.isCachedTokenValid());
    }

    @Test
    public void achievementsBeforeTheyAreLoaded() {
        // No account is set, so achievements are not expected to load.
        Robolectric.buildActivity(HPGameActivity.class).setup();

        assertFalse(PlatformGoogle.isGoogleAchievementDataLoaded());
        // -1 is the answer while no achievement data is loaded.
        assertEquals(-1f, PlatformGoogle.getGoogleAchievementProgressById("steps"), 0f);
        // Neither the write nor the download request may turn the loaded flag on before sign-in.
        PlatformGoogle.setGoogleAchievementProgress("steps", 50f);
        PlatformGoogle.downloadGoogleAchievements(false);
        assertFalse(PlatformGoogle.isGoogleAchievementDataLoaded());
        assertFalse(NativeCalls.lines().toString(), NativeCalls.lines().contains("PlatformGoogle.setAchievementsLoadedFlag(true)"));
    }
}

package com.quaratra.griffin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.quaratra.potter.HPGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.NativeCalls;

/** The Amazon game services bridge answers "not signed in, nothing loaded" to every engine call. */
@RunWith(RobolectricTestRunner.class)
public class PlatformAmazonTest {

    @Test
    public void bridgeAnswersNotReady() {
        Robolectric.buildActivity(HPGameActivity.class).setup();
        NativeCalls.clear();
        PlatformAmazon.initAmazonGamesClient();
        PlatformAmazon.startupAmazonAchievementSystem();
        PlatformAmazon.achievementCompleteAmazon("a");
        PlatformAmazon.setAmazonAchievementProgress("a", 50f);
        PlatformAmazon.downloadAmazonAchievements();
        PlatformAmazon.getAmazonPlayerInfo();

        assertFalse(PlatformAmazon.isSignedIn());
        assertFalse(PlatformAmazon.isAmazonGameServiceReady());
        assertFalse(PlatformAmazon.isAmazonAchievementDataLoaded());
        assertEquals(-1f, PlatformAmazon.getAmazonAchievementProgressById("a"), 0f);
        assertEquals("{}", PlatformAmazon.getAllAmazonAchievementsProgress());
        assertEquals(0, NativeCalls.lines().size());
    }
}

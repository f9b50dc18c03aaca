/*
 * Drives the ad bridges PlatformVideoAds, PlatformIronSource, PlatformOfferwall and
 * PlatformAdColony with the static calls the engine makes once the game screen runs, checking what
 * they send back as NativeCalls lines. Before each test the bridges' shared instances and the
 * offerwall placements are nulled so they are built again for this test's activity. IronSource
 * answers come from another thread and are polled with await; the other answers come on the main
 * looper, which idle advances in whole seconds so timed playback can finish. Offline tests remove
 * the active network before the call that loads.
 */
package com.quaratra.potter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import testsupport.NativeCalls;

/** The ad jobs, entered as the engine enters them once the game screen runs. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Kept as the controller so a test can pause the running activity.
     */
    private ActivityController<HPGameActivity> game;

    @Before
    public void startGame() {
        // The bridges keep singletons in statics; without nulling them a test would reuse an
        // instance made for an earlier test's activity.
        PlatformVideoAds.sharedInstance = null;
        PlatformIronSource.sharedInstance = null;
        PlatformOfferwall.sharedInstance = null;
        PlatformOfferwall.placements = null;
        game = Robolectric.buildActivity(HPGameActivity.class).setup();
        NativeCalls.clear();
    }

    /**
     * With no active network the ad loads are expected to fail.
     */
    private static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Runs the main thread until the native stand-in has received the call (IronSource starts on a thread). */
    private static void await(String call) throws InterruptedException {
        // Up to 200 rounds of 10 ms, about two seconds, each also running the main looper, since
        // the answer may be posted there.
        for (int i = 0; i < 200 && !NativeCalls.lines().contains(call); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(call + " in " + NativeCalls.lines(), NativeCalls.lines().contains(call));
    }

    /**
     * idleFor moves the looper's clock forward and runs every delayed task due in that span,
     * without real waiting.
     */
    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The one offer that an offerwall dialog shows. */
    private static View offer(Dialog offerwall) {
        // The offer is taken to be the first child of the dialog's content view.
        return ((ViewGroup) offerwall.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Builds the exact line recorded for one onShowBrandEngageOffers status.
     */
    private static String status(String status) {
        return "PlatformVideoAds.onShowBrandEngageOffers(\"" + status + "\")";
    }

    /**
     * platformInit comes before initWithUserId; loads is the availability the first
     * onAvailabilityChanged must report.
     */
    private static void initIronSource(boolean loads) throws InterruptedException {
        PlatformVideoAds.platformInit();
        PlatformIronSource.initWithUserId("player-1");
        await("PlatformIronSource.onAvailabilityChanged(" + loads + ")");
    }

    @Test
    public void rewardedVideoIsAvailableShownRewardedAndClosed() throws InterruptedException {
        initIronSource(true);
        PlatformVideoAds.requestBrandEngageOffers();
        assertTrue(PlatformVideoAds.canStartBrandEngageOffers());

        PlatformVideoAds.showBrandEngageOffers("DefaultRewardedVideo");
        // Twenty seconds of looper time lets the video play to its end before the dialog is
        // dismissed to close it.
        idle(20);
        ShadowDialog.getLatestDialog().dismiss();
        idle(1);

        List<String> calls = NativeCalls.lines();
        assertTrue(calls.contains("PlatformVideoAds.onRequestBrandEngageOffers(true)"));
        int opened = calls.indexOf(status("VIDEO_OPENED"));
        int started = calls.indexOf(status("VIDEO_STARTED"));
        int ended = calls.indexOf(status("VIDEO_ENDED"));
        int finished = calls.indexOf(status("VIDEO_FINISHED"));
        int closed = calls.indexOf(status("VIDEO_CLOSED"));
        // Each status must appear, in the order opened, started, ended, finished, closed.
        assertTrue(calls.toString(), 0 <= opened && opened < started && started < ended && ended < finished && finished < closed);
        // After closing, a video is expected to be available again.
        assertTrue(PlatformVideoAds.canStartBrandEngageOffers());
    }

    @Test
    public void rewardReachesTheEngineWhileTheGameIsPausedAndTheAdStaysOpen() throws InterruptedException {
        initIronSource(true);
        PlatformVideoAds.showBrandEngageOffers("DefaultRewardedVideo");
        idle(1);
        // The game pauses one second into the video and the rest plays while paused.
        game.pause();
        idle(20);

        List<String> calls = NativeCalls.lines();
        assertTrue(calls.toString(), calls.contains(status("VIDEO_FINISHED")));
        // Pausing must not close the ad: the reward arrives but no close is sent and the dialog
        // stays up.
        assertFalse(calls.contains(status("VIDEO_CLOSED")));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failedLoadAnswersUnavailableAndShowsNothing() throws InterruptedException {
        // Offline before init, so the load fails and availability is reported as false.
        offline();
        initIronSource(false);
        PlatformVideoAds.requestBrandEngageOffers();
        PlatformVideoAds.showBrandEngageOffers("DefaultRewardedVideo");
        idle(1);

        List<String> calls = NativeCalls.lines();
        assertTrue(calls.contains("PlatformVideoAds.onRequestBrandEngageOffers(false)"));
        assertFalse(calls.toString(), calls.contains(status("VIDEO_OPENED")));
        assertFalse(PlatformVideoAds.canStartBrandEngageOffers());
    }

    @Test
    public void offerwallCreditsAreReportedAtOnceAndSummedOnClose() throws InterruptedException {
        initIronSource(true);
        PlatformIronSource.showOfferwall("DefaultOfferwall");
        idle(1);
        Dialog offerwall = ShadowDialog.getLatestDialog();
        View offer = offer(offerwall);
        offer.performClick();
        offer.performClick();
        // Read before dismissing, to compare the calls made while the wall is open with those
        // after.
        List<String> whileOpen = NativeCalls.lines();
        offerwall.dismiss();
        idle(1);

        // Each of the two clicks credits 10 at once, and only the close reports the sum, 20.
        assertEquals(2, whileOpen.stream().filter("PlatformIronSource.onReceivedOfferwallCredits(10)"::equals).count());
        assertFalse(whileOpen.toString(), whileOpen.stream().anyMatch(l -> l.startsWith("PlatformIronSource.onShowOfferwallCredits")));
        assertTrue(NativeCalls.lines().contains("PlatformIronSource.onShowOfferwallCredits(20)"));
        assertTrue(NativeCalls.lines().contains("PlatformIronSource.offerwallClosed()"));
    }

    @Test
    public void tapjoyContentEarnsGemsThatCanBeSpent() {
        // Lets work posted during the activity's setup run before Tapjoy is started.
        idle(1);
        PlatformOfferwall.initB();
        PlatformOfferwall.requestGemBalanceB();
        idle(1);
        // before is the balance reported before any content is earned.
        int before = balance();

        assertTrue(PlatformOfferwall.requestContentB("offerwall"));
        idle(1);
        assertTrue(PlatformOfferwall.showContentB("offerwall"));
        Dialog content = ShadowDialog.getLatestDialog();
        offer(content).performClick();
        content.dismiss();
        idle(1);
        PlatformOfferwall.grabGemsB(4);
        // 1000 is more than the balance and is expected to spend nothing.
        PlatformOfferwall.grabGemsB(1000);
        PlatformOfferwall.requestGemBalanceB();
        idle(1);

        List<String> calls = NativeCalls.lines();
        assertTrue(calls.toString(), calls.contains("PlatformOfferwall.onOfferWallContentReady()"));
        assertTrue(calls.contains("PlatformOfferwall.onOfferWallEarnedCurrency(10)"));
        assertTrue(calls.contains("PlatformOfferwall.onOfferWallContentDisappeared()"));
        // With a starting balance B, the earned 10 and spent 4 leave B + 6, e.g. 20 becomes 26.
        assertEquals(before + 10 - 4, balance());
        // The content has been shown once and is not shown again without a new request.
        assertFalse(PlatformOfferwall.showContentB("offerwall"));
    }

    @Test
    public void tapjoyRequestFailsOffline() {
        offline();
        // The activity is built again after going offline so Tapjoy starts without a network.
        game = Robolectric.buildActivity(HPGameActivity.class).setup();
        idle(1);
        assertFalse(PlatformOfferwall.requestContentB("offerwall"));
        assertFalse(PlatformOfferwall.showContentB("offerwall"));
    }

    /**
     * Takes the last reported gem balance and strips non-digits, so
     * "PlatformOfferwall.onOfferWallReceivedGemBalance(26)" gives 26.
     */
    private static int balance() {
        List<String> calls = NativeCalls.lines();
        String last = null;
        for (String call : calls) if (call.startsWith("PlatformOfferwall.onOfferWallReceivedGemBalance(")) last = call;
        return Integer.parseInt(last.replaceAll("\\D", ""));
    }

    @Test
    public void adColonyVideoIsShownAndWatchedToTheEnd() {
        PlatformAdColony adColony = new PlatformAdColony();
        // AdColony is given the shared PlatformVideoAds, so its progress arrives as the same
        // status lines.
        adColony.init(PlatformVideoAds.shared());
        idle(1);
        adColony.show("zone");
        idle(20);
        ShadowDialog.getLatestDialog().dismiss();
        idle(1);

        List<String> calls = NativeCalls.lines();
        assertTrue(calls.contains("PlatformVideoAds.onRequestBrandEngageOffers(true)"));
        int started = calls.indexOf(status("VIDEO_STARTED"));
        assertTrue(calls.toString(), 0 <= started && started < calls.indexOf(status("VIDEO_FINISHED")));
        assertTrue(adColony.isAvailable());
    }
}

/*
 * Drives a real HPGameActivity under Robolectric and checks the work it does for the engine. This
 * covers command-bus broadcasts, the review prompt, the web view page, video playback, video
 * controls, subtitles, audio focus states, and connectivity and memory reports. Engine calls are
 * observed through NativeCalls, whose recorded lines are counted by exact text or compared as a
 * whole list. Work posted to the paused main looper runs only when idle() is called, so each test
 * idles after triggering something and before asserting. Every test starts from a freshly set-up
 * activity with the call record cleared.
 */
package com.quaratra.griffin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.quaratra.griffin.video.Player;
import com.quaratra.potter.R;
import com.quaratra.potter.HPGameActivity;
import com.quaratra.potter.HPPreferenceActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import testsupport.NativeCalls;

/** What the running game activity does for the engine. */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {
    /**
     * Kept beside the activity so tests can drive lifecycle steps (pause, resume, window focus) on
     * this same instance.
     */
    private ActivityController<? extends GameActivity> controller;
    private GameActivity game;

    private static void idle() {
        // Runs everything queued on the main looper; broadcasts and posted UI work take effect
        // only here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static long count(String call) {
        // Counts recorded lines equal to the exact text, so a call delivered twice gives 2 and
        // fails an expected count of 1.
        return Collections.frequency(NativeCalls.lines(), call);
    }

    @Before
    public void setUp() {
        // setup() creates, starts and resumes the activity; the idle and clear that follow keep
        // start-up calls out of every count.
        controller = Robolectric.buildActivity(HPGameActivity.class).setup();
        game = controller.get();
        idle();
        NativeCalls.clear();
    }

    @Test
    public void commandBusHandsEachBroadcastToItsAction() {
        // a second pause/resume, as when the store's purchase screen was shown, must not double the delivery
        controller.pause().resume();
        // All five triggers, including a system locale broadcast, are queued first and then
        // delivered together by the single idle below.
        PlatformUtils.onPurchaseCompleteCallback("{\"m_state\":\"PURCHASED\"}");
        PlatformUtils.onProductsLoadedCallback("[\"gems\"]");
        game.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        PlatformUtils.updateBGM("theme.ogg");
        PlatformUtils.openSettings();
        idle();
        // The expected line embeds the JSON argument verbatim, so this also checks that the string
        // reaches the engine unchanged.
        assertEquals(1, count("PlatformUtils.onPurchaseComplete(\"{\"m_state\":\"PURCHASED\"}\")"));
        assertEquals(1, count("PlatformUtils.onProductsLoaded(\"[\"gems\"]\")"));
        assertEquals(1, count("PlatformUtils.onLocaleChanged()"));
        assertEquals("theme.ogg", game.getBackgroundMusicFile());
        // The settings command is checked through the started intent's class, not through a native
        // call.
        assertEquals(HPPreferenceActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reviewFlowIsLaunchedOnlyAfterASuccessfulRequest() {
        // the Play Store is not on this device: the request fails and nothing is shown
        PlatformUtils.showReviewPrompt();
        idle();
        // No started intent means no review screen was opened after the failed request.
        assertNull(shadowOf(game).getNextStartedActivity());

        // The fake's request task succeeds and its launch shows no UI, so a successful path can be
        // driven without the store.
        final FakeReviewManager store = new FakeReviewManager(game);
        final List<ReviewInfo> launched = new ArrayList<>();
        // Records every ReviewInfo handed to launchReviewFlow while still delegating to the fake.
        ReviewManager manager = new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                return store.requestReviewFlow();
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
                launched.add(info);
                return store.launchReviewFlow(activity, info);
            }
        };
        // A request task that failed must not lead to any launch.
        ReviewPrompter.launchReviewFlow(manager, game, Tasks.<ReviewInfo>forException(new IllegalStateException("refused")));
        assertTrue(launched.isEmpty());
        Task<ReviewInfo> granted = manager.requestReviewFlow();
        ReviewPrompter.launchReviewFlow(manager, game, granted);
        // The launch happens exactly once, and with the very info that the granted task produced.
        assertEquals(Collections.singletonList(granted.getResult()), launched);
    }

    @Test
    public void webViewOpensOnTheUrlAndClosesOnCommand() {
        PlatformUtils.displayWebView("https://example.org/news");
        idle();
        // getNextStartedActivity pops the intent, and the page is then built from that same intent
        // so it sees the URL it carries.
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        assertEquals("https://example.org/news", shadowOf(page.webView).getLastLoadedUrl());
        // The close command reaches the already-open page only after the looper is idled.
        PlatformUtils.closeWebView();
        idle();
        assertTrue(page.isFinishing());

        // A page started without a URL finishes during its own setup; it is destroyed afterwards
        // so it doesn't linger.
        ActivityController<WebViewActivity> noUrl = Robolectric.buildActivity(WebViewActivity.class).setup();
        assertTrue(noUrl.get().isFinishing());
        noUrl.destroy();
    }

    @Test
    public void videoPlaysInTheGameViewAndReportsToTheEngine() {
        Player.play("intro.mp4", true);
        idle();
        VideoView view = game.videoView;
        // The video view is attached directly to the game's root layout rather than shown in a
        // separate screen.
        assertTrue(view.getParent() == GameActivity.getRootLayout(game));
        assertEquals("android.resource://com.quaratra.potter/0", shadowOf(view).getVideoURIString());

        // a device's VideoView hands its player to the controls once the video opens; Robolectric's opens none
        Player.instance.controller.setMediaPlayer(view);
        // A single ACTION_DOWN on the view is what the engine sees as a tap to skip.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The error and completion listeners are invoked directly because no media is actually
        // opened here.
        shadowOf(view).getOnErrorListener().onError(null, 1, 0);
        shadowOf(view).getOnCompletionListener().onCompletion(null);
        idle();
        assertEquals(1, count("Player.onTapToSkip()"));
        assertEquals(1, count("Player.onError()"));
        assertEquals(1, count("Player.onComplete()"));
        // After completion the view has been detached from the layout again.
        assertNull(view.getParent());
    }

    @Test
    public void videoControlsAndSubtitlesCallTheEngine() {
        PlatformUtils.addViewControlsView();
        idle();
        // Pause, skip and play are clicked in that order, which yields button codes 1, 2 and 3 in
        // the list below.
        game.findViewById(R.id.pauseButton).performClick();
        game.findViewById(R.id.skipButton).performClick();
        game.findViewById(R.id.playButton).performClick();
        PlatformUtils.showSubtitlesLine("Once upon a time", 50);
        idle();
        // The whole call list is compared, so showing a subtitle line must add no native call of
        // its own.
        assertEquals("[PlatformUtils.onVideoButtonTapped(1), PlatformUtils.onVideoButtonTapped(2), "
                + "PlatformUtils.onVideoButtonTapped(3)]", NativeCalls.lines().toString());
        assertEquals("Once upon a time", ((TextView) game.findViewById(R.id.subtitleView)).getText().toString());
        PlatformUtils.removeViewControlsView();
        idle();
        // Once the controls are removed, their buttons are gone from the view hierarchy.
        assertNull(game.findViewById(R.id.pauseButton));
    }

    @Test
    public void pauseAndScreenStateAreRecordedForTheMusic() {
        // Clears recorded states so that only this pause and resume are seen.
        AudioFocus.reset();
        controller.pause().resume();
        // Pausing records UNFOCUS and resuming records WAITING, in that order.
        assertEquals("[UNFOCUS, WAITING]", AudioFocus.states.toString());
        game.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        // The screen-off broadcast must leave SCREENOFF as the last state, and the music must then
        // wait.
        assertTrue(AudioFocus.lastStateWas(AudioFocus.StatesEnum.SCREENOFF));
        assertTrue(AudioFocus.shouldWait());
    }

    @Test
    public void connectivityChangeReachesTheEngine() {
        // Sent through the application rather than the activity, and it still has to reach the
        // game's receiver.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(1, count("PlatformUtils.onConnectivityStatusChanged()"));
    }

    @Test
    public void criticalMemoryReachesTheEngine() throws Exception {
        // Window focus is what brings up the memory watcher; the test polls because the field is
        // set asynchronously.
        controller.windowFocusChanged(true);
        long end = SystemClock.uptimeMillis() + 5000;
        while (game.memoryWatcher == null && SystemClock.uptimeMillis() < end) {
            Thread.sleep(20);
        }
        game.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        end = System.currentTimeMillis() + 5000;
        // Each round idles the looper so that any work posted there can run before the next check.
        while (count("PlatformUtils.onLowMemory()") == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            idle();
        }
        controller.pause();
        // Exactly one low-memory report is expected, checked after the activity has paused.
        assertEquals(1, count("PlatformUtils.onLowMemory()"));
    }
}

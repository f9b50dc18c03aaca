/*
 * Checks app start: the launcher intent opens SplashScreen, which after its delay starts
 * HPGameActivity and finishes, or without a storage folder shows a toast and finishes without
 * starting anything. The game activity that follows is checked for its engine views, orientation
 * and start-up effects on preferences and native calls. Time is advanced on the main looper with
 * idleFor, so the splash delay runs without real waiting.
 */
package com.quaratra.potter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import java.time.Duration;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.ResizeLayout;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.NativeCalls;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        NativeCalls.clear();
    }

    private SplashScreen launch() {
        // The launch intent comes from the manifest, so this also checks that SplashScreen is the
        // launcher.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreen.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();
    }

    @Test
    public void launcherShowsSplashThenHandsOverToGameActivity() {
        // Stored before launch so game start-up can pass it on.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("push_token", "fcm_abc123").commit();
        SplashScreen splash = launch();
        assertEquals(1, ((ViewGroup) splash.findViewById(android.R.id.content)).getChildCount());

        // Nothing has started at 1400 ms and the game has by 1600 ms, so the delay lies between
        // the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HPGameActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        HPGameActivity game = Robolectric.buildActivity(HPGameActivity.class, next).setup().get();
        // The content's first child must be a ResizeLayout holding the GL surface view.
        ViewGroup engine = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(engine instanceof ResizeLayout);
        assertTrue(engine.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, game.getRequestedOrientation());
        // the stored token goes to Helpshift without its "fcm_" prefix
        assertEquals("abc123", app.getSharedPreferences("helpshift", 0).getString("device_token", null));
        // the licence check (its server's stand-in refuses) reports NOT_LICENSED to the engine
        assertTrue(NativeCalls.lines().contains("PlatformUtils.onLocaleReverted(0)"));
        // A refused licence is reported to the engine without finishing the game.
        assertFalse(game.isFinishing());
    }

    @Test
    public void withoutStorageFolderSplashToastsAndFinishes() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNKNOWN);
        SplashScreen splash = launch();
        // Two seconds is past the point at which a normal launch hands over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals("Unable to find storage directory", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}

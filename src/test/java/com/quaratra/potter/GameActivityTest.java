/*
 * Runs HPGameActivity under Robolectric and checks what it hands to the engine, using the call
 * lines NativeCalls records and the default shared preferences. Each test builds the activity
 * through start, then feeds it lifecycle steps, new intents, activity results or permission
 * answers. After each step it compares the recorded lines with the expected call strings.
 */
package com.quaratra.potter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import com.quaratra.griffin.PlatformUtils;

import testsupport.NativeCalls;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private Application app;

    @Before
    public void setUp() {
        // Clearing before each test keeps lines from earlier tests out of the contains checks and
        // the exact-list check below.
        app = RuntimeEnvironment.getApplication();
        NativeCalls.clear();
    }

    /**
     * Points the caller's intent at HPGameActivity, so tests supply only action, data and extras;
     * setup drives the activity through its start-up lifecycle to a visible state.
     */
    private ActivityController<HPGameActivity> start(Intent intent) {
        return Robolectric.buildActivity(HPGameActivity.class, intent.setClass(app, HPGameActivity.class)).setup();
    }

    @Test
    public void deepLinksAndLaunchExtrasReachTheEngine() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("com.quaratra.potter://open")).addCategory(Intent.CATEGORY_BROWSABLE);
        // The manifest must route a browsable VIEW of the com.quaratra.potter scheme to the game
        // activity; if nothing resolves, resolveActivity gives null and this line fails.
        assertEquals(HPGameActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // One launch carries a link plus the action, param and notificationID extras, and each is
        // expected to be forwarded during setup.
        ActivityController<HPGameActivity> game = start(new Intent(Intent.ACTION_VIEW, Uri.parse("potter://open?ref=mail"))
                .putExtra("action", "openShop").putExtra("param", "gems").putExtra("notificationID", "n7"));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertTrue(NativeCalls.lines().contains("PlatformUtils.setLaunchUri(\"potter://open?ref=mail\")"));
        assertTrue(NativeCalls.lines().contains("PlatformUtils.setLaunchAction(\"openShop\", \"gems\")"));
        assertTrue(NativeCalls.lines().contains("PlatformUtils.trackLaunchWithNotification(\"n7\")"));
        assertEquals("ref=mail", prefs.getString("AdjustDeepLinkUrl", null));
        assertEquals("ref=mail", prefs.getString("deepLinkUrl", null));
        assertEquals("adjust", prefs.getString("deepLinkType", null));

        // back from the background: the launch's notification click is not tracked a second time
        NativeCalls.clear();
        // Pausing and resuming must not repeat the notification tracking done at launch; the
        // message lists the recorded lines if it does.
        game.pause().resume();
        assertFalse(NativeCalls.lines().toString(), NativeCalls.lines().contains("PlatformUtils.trackLaunchWithNotification(\"n7\")"));

        // a later link while running: the URI goes to onNewUri and its query is stored
        game.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("potter://open?ref=push")));
        assertTrue(NativeCalls.lines().contains("PlatformUtils.onNewUri(\"potter://open?ref=push\")"));
        // The newer link overwrites the stored query, so ref=mail becomes ref=push.
        assertEquals("ref=push", prefs.getString("AdjustDeepLinkUrl", null));

        // a later action without data or param: the param is passed on as "", the notification id is used once
        NativeCalls.clear();
        Intent tap = new Intent().putExtra("action", "openInbox").putExtra("notificationID", "n8");
        game.newIntent(tap);
        // An exact list: the action call comes first, then the tracking call, and an intent
        // without data causes no other forwarded call.
        assertEquals("[PlatformUtils.setLaunchAction(\"openInbox\", \"\"), PlatformUtils.trackLaunchWithNotification(\"n8\")]",
                NativeCalls.lines().toString());
        // The activity removes notificationID from the very intent object it was handed, which the
        // test can see through tap.
        assertFalse(tap.hasExtra("notificationID"));
    }

    @Test
    public void developerPreferencesOpenAndTheirClosingReachesTheEngine() {
        HPGameActivity game = start(new Intent()).get();
        HPBaseGameActivity.NSOpenOptionsMenu();
        // Idling runs any work the static call posted to the main looper before the started
        // activity is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult opened = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(HPPreferenceActivity.class.getName(), opened.intent.getComponent().getClassName());
        // Both ways of opening this screen use request code 1, which receiveResult below relies on
        // to route the result.
        assertEquals(1, opened.requestCode);

        // Building the preference screen from the same intent checks that these three keys exist
        // in its hierarchy.
        HPPreferenceActivity screen = Robolectric.buildActivity(HPPreferenceActivity.class, opened.intent).setup().get();
        assertNotNull(screen.findPreference("muteMusic"));
        assertNotNull(screen.findPreference("disable_notifications"));
        assertNotNull(screen.findPreference("crashlyticsEnabled"));

        // Delivering a cancelled result without data for that request is expected to tell the
        // engine the settings were closed.
        shadowOf(game).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        assertTrue(NativeCalls.lines().contains("HPBaseGameActivity.onSettingsClosed()"));
    }

    @Test
    public void optionsMenuOffersDeveloperPreferencesInDebuggableBuildsOnly() {
        HPGameActivity game = start(new Intent()).get();
        Menu menu = new RoboMenu(game);
        // Before debuggable is set, onPrepareOptionsMenu returns false, so no menu is offered.
        assertFalse(game.onPrepareOptionsMenu(menu));

        PlatformUtils.debuggable = true;
        assertTrue(game.onPrepareOptionsMenu(menu));
        // The first item is the developer entry; selecting it opens the same screen with the same
        // request code as the engine-triggered path.
        assertEquals("Developer Preferences", menu.getItem(0).getTitle());
        game.onOptionsItemSelected(menu.getItem(0));
        ShadowActivity.IntentForResult opened = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(HPPreferenceActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(1, opened.requestCode);
    }

    @Test
    public void notificationPermissionIsRequestedAndItsAnswerHandled() {
        HPGameActivity game = start(new Intent()).get();
        HPBaseGameActivity.requestPermissionForNotifications();
        ShadowActivity.PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
        // Robolectric records the last permission request the running activity made; its first
        // permission must be POST_NOTIFICATIONS.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);

        // The answer reuses the request code and permissions of the recorded request, with a
        // denial.
        game.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        boolean handled = false;
        // The handling is seen only through the log: some message under tag onActivityResult must
        // name NotificationPermissionCallback.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("onActivityResult")) {
            handled |= item.msg.contains("NotificationPermissionCallback");
        }
        assertTrue(handled);
    }
}

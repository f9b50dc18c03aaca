/*
 * Exercises PlatformUtils, PlatformHaptics and RuntimePermission, the services the engine calls as
 * static methods, against Robolectric's shadows of Android. Each test starts from a fresh
 * HPGameActivity, runs the main looper until idle so work posted during launch is done, and clears
 * NativeCalls, so the recorded lines hold only what the test itself causes. Dialogs and their
 * button callbacks are posted to the main thread, so idle() follows every call that shows or
 * clicks something. Answers to the engine are checked as NativeCalls lines compared as strings,
 * while Android-side effects are read back from shadows, preferences and started intents.
 */
package com.quaratra.griffin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.ContactsContract;

import androidx.preference.PreferenceManager;

import com.quaratra.potter.HPGameActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowPowerManager;

import testsupport.NativeCalls;

/** The platform services the engine calls as static methods. */
@RunWith(RobolectricTestRunner.class)
public class PlatformServicesTest {
    /**
     * The activity built in setUp, used as the Context for system services and as the activity
     * whose started intents and permission requests are inspected.
     */
    private GameActivity game;

    /**
     * Robolectric's main looper runs posted tasks only when asked; this runs every task that is
     * due now.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, after which the static
        // services are expected to use it as their context, as the preference assertions show.
        game = Robolectric.buildActivity(HPGameActivity.class).setup().get();
        idle();
        NativeCalls.clear();
    }

    @Test
    public void preferencesAndMetadata() {
        PlatformUtils.setStringPreference("player", "Ann");
        PlatformUtils.setIntPreference("level", 7);
        PlatformUtils.setBooleanPreference("muteMusic", true);
        PlatformUtils.setStringForPersistentKey("token", "t1");
        // The string preference is expected in the activity's default shared preferences, not in a
        // store of its own.
        SharedPreferences stored = PreferenceManager.getDefaultSharedPreferences(game);
        assertEquals("Ann", stored.getString("player", null));
        assertEquals(7, PlatformUtils.getIntPreference("level"));
        assertTrue(PlatformUtils.getBooleanPreference("muteMusic"));
        // Persistent keys are read with a default, here the empty string.
        assertEquals("t1", PlatformUtils.getStringForPersistentKey("token", ""));
        PlatformUtils.removePreference("player");
        // After removal the given default comes back.
        assertEquals("none", PlatformUtils.getStringPreference("player", "none"));
        // Clears every key, so the level stored above is gone.
        PlatformUtils.resetPreferences();
        assertFalse(stored.contains("level"));
        // Writing still works after a reset and lands in the same default store.
        PlatformUtils.setStringPreference("player", "Bo");
        assertEquals("Bo", stored.getString("player", null));
        assertFalse(PlatformUtils.getStringMetadata("com.facebook.sdk.ApplicationId").isEmpty());
        // A missing metadata key gives the empty string, not null.
        assertEquals("", PlatformUtils.getStringMetadata("no.such.key"));
    }

    @Test
    public void deviceInfoCarriesTheStoredIdAndRunCount() throws Exception {
        // The device id must agree in four places: the info JSON, getDeviceId, the "identifier"
        // preference and getDeviceIdEarly, which reads it from a given context.
        JSONObject info = new JSONObject(PlatformUtils.getDeviceInfo());
        String id = PlatformUtils.getDeviceId();
        assertEquals(id, info.getString("device_id"));
        assertEquals(id, PlatformUtils.getStringPreference("identifier"));
        assertEquals(id, PlatformUtils.getDeviceIdEarly(game));
        // Only at least 1 is required, so a run has been counted by the time the info is asked
        // for.
        assertTrue(info.getInt("run_number") >= 1);
        assertEquals("com.quaratra.potter", info.getString("appid"));
    }

    @Test
    public void alertButtonsCallTheEngineBackWithTheirLabel() {
        // 42 is the handle the engine gets back with the label of the pressed button.
        PlatformUtils.showAlertDialog("Quit?", "Progress is saved.", "No", "Yes", 42L);
        // The dialog is shown from a posted task, so it exists only after the looper runs.
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Progress is saved.", shadowOf(dialog).getMessage().toString());
        // Clicking the negative button must report its label "No" with handle 42; the callback is
        // posted, hence the second idle().
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("[PlatformUtils.showSystemAlertCallback(42, \"No\")]", NativeCalls.lines().toString());
    }

    @Test
    public void systemUtilitiesHandOnToAndroid() {
        PlatformUtils.copyToClipboard("code-123");
        ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("code-123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        PlatformUtils.sendEmail("help@example.org", "Hi", "<b>Body</b>", true);
        // The mail intent is wrapped in a chooser, so the real intent is read from EXTRA_INTENT.
        Intent mail = shadowOf(game).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:help@example.org", mail.getDataString());
        // With the HTML flag set, the body arrives as styled text, so its plain string is "Body"
        // without the tags.
        assertEquals("Body", mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());

        PlatformUtils.redirectToURL("https://example.org/");
        assertEquals("https://example.org/", shadowOf(game).getNextStartedActivity().getDataString());

        PlatformUtils.acquireWakeLock();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        PlatformUtils.releaseWakeLock();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

        // Assets are looked up by name within a resource type, here drawable.
        assertTrue(PlatformUtils.assetExists("icon.png", "drawable"));
        assertFalse(PlatformUtils.assetExists("nothing.png", "drawable"));
    }

    /** The device's contacts: Ann with one number, a contact without a name with two. */
    public static class ContactsProvider extends ContentProvider {
        /**
         * Serves the contacts table for any path starting with /contacts, and a phone table for
         * every other URI.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (uri.getPath().startsWith("/contacts")) {
                MatrixCursor contacts = new MatrixCursor(new String[] {"_id", "display_name", "has_phone_number", "photo_id"});
                contacts.addRow(new Object[] {1, "Ann", 1, null});
                // A contact without a display name, which getContacts must turn into an empty
                // name.
                contacts.addRow(new Object[] {2, null, 1, null});
                return contacts;
            }
            MatrixCursor phones = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER});
            // Picks numbers by the end of the selection: one ending in "= 1" gets one number, any
            // other two; "= 2" gives 555-2 and 555-3, while "= 11" does not match "= 1".
            for (String number : selection.endsWith("= 1") ? new String[] {"555-1"} : new String[] {"555-2", "555-3"}) {
                phones.addRow(new Object[] {number});
            }
            return phones;
        }

        /**
         * Returning true reports the provider as created.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void contactsListIdNameAndNumbers() {
        // Registering under ContactsContract.AUTHORITY routes contact queries from the content
        // resolver to ContactsProvider.
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        // Each contact becomes id, name and then its numbers, all as strings.
        assertEquals("[[1, Ann, 555-1], [2, , 555-2, 555-3]]", Arrays.deepToString(PlatformUtils.getContacts()));
    }

    @Test
    public void smsOpensTheMessagingAppAndCallsBackWhenPolled() throws Exception {
        // The returned value is waited on with get() so the intent has been started before it is
        // read.
        PlatformUtils.sendSMS("5550100", "Join me", 9L).get();
        Intent sms = shadowOf(game).getNextStartedActivity();
        assertEquals("sms:5550100", sms.getDataString());
        assertEquals("Join me", sms.getStringExtra("sms_body"));
        // The engine's answer for handle 9 is held until processAsyncResults is polled, so nothing
        // is recorded before this call.
        PlatformUtils.processAsyncResults();
        assertEquals("[PlatformUtils.doNativeActionWithParameter(9, true)]", NativeCalls.lines().toString());
    }

    @Test
    public void permissionPromptReportsARefusal() {
        final List<String> heard = new ArrayList<>();
        RuntimePermission prompt = new RuntimePermission();
        // Rationale messages pair with permissions by index.
        prompt.prompt(game, new String[] {Manifest.permission.READ_PHONE_STATE}, new String[] {"To keep your progress"},
                new RuntimePermission.Checked() {
                    public void onAllPermissionsChecked(Boolean granted) {
                        heard.add("all " + granted);
                    }

                    public void onPermissionChecked(String permission, Boolean granted, Boolean dontPromptAgain) {
                        heard.add(permission + " " + granted);
                    }
                });
        idle();
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("To keep your progress", shadowOf(rationale).getMessage().toString());
        // Accepting the rationale is what makes the system permission request.
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(game).getLastRequestedPermission().requestedPermissions[0]);
        // -1 is PackageManager.PERMISSION_DENIED, so the refusal is reported first for the
        // permission and then for the whole set.
        prompt.onRequestPermissionsResult(1, new String[] {Manifest.permission.READ_PHONE_STATE}, new int[] {-1});
        assertEquals("[android.permission.READ_PHONE_STATE false, all false]", heard.toString());
        assertFalse(PlatformUtils.canGetPhoneState());

        // already granted: no dialog, answered at once
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        heard.clear();
        // prompt.callback is expected to be the callback given to the first prompt, so the same
        // list hears this answer.
        prompt.prompt(game, new String[] {Manifest.permission.READ_PHONE_STATE}, new String[] {"x"}, prompt.callback);
        assertEquals("[android.permission.READ_PHONE_STATE true, all true]", heard.toString());
        assertTrue(PlatformUtils.canGetPhoneState());
    }

    @Test
    public void hapticsDriveTheVibrator() {
        Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(PlatformUtils.canVibrate());
        // zero intensity and a rumble too short for one pulse give nothing to feel
        PlatformHaptics.vibrate(0f, 0f, 0.25f);
        PlatformHaptics.click(0f, 0f);
        PlatformHaptics.rumble(0.04f);
        assertFalse(shadowOf(vibrator).isVibrating());
        // The duration is in seconds: 0.25 s times 1000 gives the 250 ms the shadow reports.
        PlatformHaptics.vibrate(0.5f, 0f, 0.25f);
        assertEquals(250, shadowOf(vibrator).getMilliseconds());
        // A full-length rumble is long enough to start the vibrator.
        PlatformHaptics.rumble(1.0f);
        assertTrue(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void rootCheckLooksAtTheBuildKeys() {
        // Build tags containing "test-keys" make isCharged true; the default shadow tags do not
        // contain them.
        assertFalse(PlatformUtils.isCharged());
        ShadowBuild.setTags("test-keys");
        assertTrue(PlatformUtils.isCharged());
    }
}

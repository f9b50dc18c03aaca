package com.quaratra.griffin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Vibrator;

import androidx.preference.PreferenceManager;

import com.quaratra.potter.HPGameActivity;

import java.util.ArrayList;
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

/** Jobs 5, 6, 11, 12, 13, 17 and 18: the platform services the engine calls as static methods. */
@RunWith(RobolectricTestRunner.class)
public class PlatformServicesTest {
    private GameActivity game;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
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
        SharedPreferences stored = PreferenceManager.getDefaultSharedPreferences(game);
        assertEquals("Ann", stored.getString("player", null));
        assertEquals(7, PlatformUtils.getIntPreference("level"));
        assertTrue(PlatformUtils.getBooleanPreference("muteMusic"));
        assertEquals("t1", PlatformUtils.getStringForPersistentKey("token", ""));
        PlatformUtils.removePreference("player");
        assertEquals("none", PlatformUtils.getStringPreference("player", "none"));
        PlatformUtils.resetPreferences();
        assertFalse(stored.contains("level"));
        PlatformUtils.setStringPreference("player", "Bo");
        assertEquals("Bo", stored.getString("player", null));
        assertFalse(PlatformUtils.getStringMetadata("com.facebook.sdk.ApplicationId").isEmpty());
        assertEquals("", PlatformUtils.getStringMetadata("no.such.key"));
    }

    @Test
    public void deviceInfoCarriesTheStoredIdAndRunCount() throws Exception {
        JSONObject info = new JSONObject(PlatformUtils.getDeviceInfo());
        String id = PlatformUtils.getDeviceId();
        assertEquals(id, info.getString("device_id"));
        assertEquals(id, PlatformUtils.getStringPreference("identifier"));
        assertEquals(id, PlatformUtils.getDeviceIdEarly(game));
        assertTrue(info.getInt("run_number") >= 1);
        assertEquals("com.quaratra.potter", info.getString("appid"));
    }

    @Test
    public void alertButtonsCallTheEngineBackWithTheirLabel() {
        PlatformUtils.showAlertDialog("Quit?", "Progress is saved.", "No", "Yes", 42L);
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Progress is saved.", shadowOf(dialog).getMessage().toString());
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
        Intent mail = shadowOf(game).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:help@example.org", mail.getDataString());
        assertEquals("Body", mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());

        PlatformUtils.redirectToURL("https://example.org/");
        assertEquals("https://example.org/", shadowOf(game).getNextStartedActivity().getDataString());

        PlatformUtils.acquireWakeLock();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        PlatformUtils.releaseWakeLock();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

        assertTrue(PlatformUtils.assetExists("icon.png", "drawable"));
        assertFalse(PlatformUtils.assetExists("nothing.png", "drawable"));
    }

    @Test
    public void smsOpensTheMessagingAppAndCallsBackWhenPolled() throws Exception {
        PlatformUtils.sendSMS("5550100", "Join me", 9L).get();
        Intent sms = shadowOf(game).getNextStartedActivity();
        assertEquals("sms:5550100", sms.getDataString());
        assertEquals("Join me", sms.getStringExtra("sms_body"));
        PlatformUtils.processAsyncResults();
        assertEquals("[PlatformUtils.doNativeActionWithParameter(9, true)]", NativeCalls.lines().toString());
    }

    @Test
    public void permissionPromptReportsARefusal() {
        final List<String> heard = new ArrayList<>();
        RuntimePermission prompt = new RuntimePermission();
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
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(game).getLastRequestedPermission().requestedPermissions[0]);
        prompt.onRequestPermissionsResult(1, new String[] {Manifest.permission.READ_PHONE_STATE}, new int[] {-1});
        assertEquals("[android.permission.READ_PHONE_STATE false, all false]", heard.toString());
        assertFalse(PlatformUtils.canGetPhoneState());

        // already granted: no dialog, answered at once
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        heard.clear();
        prompt.prompt(game, new String[] {Manifest.permission.READ_PHONE_STATE}, new String[] {"x"}, prompt.callback);
        assertEquals("[android.permission.READ_PHONE_STATE true, all true]", heard.toString());
        assertTrue(PlatformUtils.canGetPhoneState());
    }

    @Test
    public void hapticsDriveTheVibrator() {
        Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(PlatformUtils.canVibrate());
        PlatformHaptics.vibrate(0.5f, 0f, 0.25f);
        assertEquals(250, shadowOf(vibrator).getMilliseconds());
        PlatformHaptics.rumble(1.0f);
        assertTrue(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void rootCheckLooksAtTheBuildKeys() {
        assertFalse(PlatformUtils.isCharged());
        ShadowBuild.setTags("test-keys");
        assertTrue(PlatformUtils.isCharged());
    }
}

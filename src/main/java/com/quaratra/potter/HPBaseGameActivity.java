/*
 * Main game activity. It loads the native library when the class is initialised. onCreate sets up
 * the platform helpers, layout and landscape orientation, registers the push token, handles any
 * deep link and registers a notification-permission launcher. Settings open as a separate
 * preference screen started with request code 1, and closing it calls back into native code.
 * Resume and new intents copy launch actions, notification IDs and deep-link queries into
 * committed preferences. A developer options menu appears only when PlatformUtils.debuggable is
 * set.
 */
package com.quaratra.potter;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.quaratra.griffin.GameActivity;
import com.quaratra.griffin.PlatformCrashlytics;
import com.quaratra.griffin.PlatformFacebook;
import com.quaratra.griffin.PlatformHaptics;
import com.quaratra.griffin.PlatformPerformance;
import com.quaratra.griffin.PlatformUtils;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class HPBaseGameActivity extends GameActivity {
    static {
        PlatformUtils.trace();
        try {
            // onSettingsClosed, declared native below, needs this library to be loaded.
            System.loadLibrary("potter");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BroadcastReceiver receiver = null;
    public Boolean receiverRegistered = false;
    /**
     * Stays null until the end of onCreate, where it is registered;
     * requestPermissionForNotifications launches it.
     */
    public ActivityResultLauncher<String> permissionLauncher =  null;

    // Static Native functions
    private static native void onSettingsClosed();

    /**
     * Reverses a rolling XOR. A 32-bit key starting at 0x5A5A5A5A is rotated right one bit before
     * each byte, and the byte is XORed with the key's low 8 bits. The key steps through
     * 0x2D2D2D2D, 0x96969696 and 0x4B4B4B4B, so the first three bytes are XORed with 0x2D, 0x96
     * and 0x4B. The result is decoded with the platform default charset. An empty array gives an
     * empty string.
     */
    public String xorDecode(byte[] input1) {
        int temp_output = 0x5A5A5A5A;
        byte[] b_output = new byte[input1.length];

        for (int i = 0; i < input1.length; i++) {
            temp_output = Integer.rotateRight(temp_output, 1);
            b_output[i]  = (byte) (temp_output ^ input1[i]);
        }

        String output = new String(b_output);
        return output;
    }

    @Override
    public String getPublicKey() {
        // Encoded public key placeholder
        return this.xorDecode(new byte[] {});
    }

    /**
     * Casts the current activity, so it works only while that activity is an HPBaseGameActivity.
     * The launch is posted to the UI thread. Request code 1 is what onActivityResult matches to
     * notify native code.
     */
    public static void NSOpenOptionsMenu() {
        final HPBaseGameActivity activity = (HPBaseGameActivity)PlatformUtils.getActivity();

        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.startActivityForResult(new Intent(activity, HPPreferenceActivity.class), 1);
            }
        });
    }

    @Override
    public void openSettings() {
        // Same path as the developer menu item: both start HPPreferenceActivity with request code
        // 1.
        NSOpenOptionsMenu();
    }

    @Override
    public void openOptionsMenu() {
        //disable showing the options menu
    }

    @Override
    public String getBackgroundMusicFilename() {
        // Falls back to the bundled default track name when no last_played_bgm preference is
        // stored.
        return PlatformUtils.getStringPreference("last_played_bgm", "HP_General_2m_v3.mp3");
    }

    @Override
    public void onActivityResult(int aRequestCode, int aResultCode, Intent aData) {
        super.onActivityResult(aRequestCode, aResultCode, aData);
        switch (aRequestCode) {
        // Request code 1 comes from both NSOpenOptionsMenu and the menu item. The result code and
        // the data are ignored.
        case 1:
            // Settings closed, call back into c++ to update
            onSettingsClosed();
            break;
        default:
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        PlatformUtils.trace();

        String packageName = getApplicationContext().getPackageName();
        Resources resources = getApplicationContext().getResources();
        // Runs first in onCreate, ahead of the crash and performance helpers and every preference
        // read below. The preferences XML id is looked up by name.
        PlatformUtils.initialize(this, packageName, resources.getIdentifier("preferences", "xml", packageName));
        PlatformCrashlytics.init();
        PlatformPerformance.init();

        // The layout, found by the resource name "main", and the landscape orientation are both
        // applied before GameActivity.onCreate runs.
        setContentView(resources.getIdentifier("main", "layout", packageName));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        super.onCreate(savedInstanceState);

        PlatformFacebook.safeInit();
        PlatformHaptics.init(this);

        // Register the stored push token, without its "fcm_" prefix
        String deviceToken = PlatformUtils.getStringPreference("push_token");
        // An empty stored token skips registration. A token such as "fcm_abc123" is registered as
        // "abc123"; any other token is registered unchanged.
        if (!deviceToken.isEmpty()) {
            try {
                if (deviceToken.startsWith("fcm_")) {
                    String deviceTokenCensored = deviceToken.substring(4);
                    support.PushTokenRegistry.registerPushToken(deviceTokenCensored);
                } else {
                    support.PushTokenRegistry.registerPushToken(deviceToken);
                }
            }
            catch (ExceptionInInitializerError e) {
                new StringBuilder().append("Error registering helpshift device token: ").append(e.getMessage());
            }
        }

        registerObservers();

        PackageInfo pInfo;
        try {
            Context context = getApplicationContext();
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String gameVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // do nothing
        }

        // Handles the deep link of the launching intent; later intents arrive through onNewIntent.
        this.handleDeepLink(getIntent());

        // register for notification permission async call back
        this.permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new NotificationPermissionCallback());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered only while the flag is true. Clearing the flag stops a
        // second destroy from unregistering it twice.
        if (receiverRegistered) {
            unregisterReceiver(receiver);
            receiverRegistered = false;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.handleDeepLink(intent);
    }

    public void handleDeepLink(Intent intent)
    {
        // A null intent, a missing data URI, or a null or empty query leaves the stored
        // AdjustDeepLinkUrl untouched. Only the query part is kept, so a URI whose query is a=1
        // stores "a=1".
        if (intent == null) {
            return;
        }

        Uri data = intent.getData();
        String deepLinkUrl = null;

        if(data != null){
            deepLinkUrl = data.getQuery();
        }
        if(deepLinkUrl != null && deepLinkUrl.length() > 0)
        {
            PlatformUtils.setStringPreference("AdjustDeepLinkUrl", deepLinkUrl);
            PlatformUtils.commitPreferences();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case 1:
            startActivityForResult(new Intent(this, HPPreferenceActivity.class), 1);
            return true;
        }
        // Returns true for ids other than 1 too, so those items are reported as consumed without
        // any action.
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is rebuilt with a single item, id 1, which matches onOptionsItemSelected.
        // Returning false when not debuggable keeps the menu from being shown.
        if (PlatformUtils.debuggable) {
            menu.clear();
            Context context = getApplicationContext();
            String packageName = context.getPackageName();
            int resource = context.getResources().getIdentifier("icon", "drawable", packageName);
            MenuItem devPrefs = menu.add(0, 1, 0, "Developer Preferences");
            devPrefs.setIcon(resource);
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        PlatformVideoAds.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        Intent launchIntent = getIntent();

        // Reads extras from the intent currently set on the activity. The launch action is passed
        // on only when it is non-empty, and a missing param is sent as an empty string.
        if (launchIntent != null) {
            String action = launchIntent.getStringExtra("action");

            if (action != null && !action.equals("")) {
                new StringBuilder().append("Setting launch action ").append(action);

                String param = launchIntent.getStringExtra("param");
                if (param == null) {
                    param = "";
                }
                new StringBuilder().append("Setting launch param ").append(param);
                PlatformUtils.setLaunchAction(action, param);
            }

            if (launchIntent.hasExtra("notificationID")) {
               PlatformUtils.trackNotificationLaunch(launchIntent.getStringExtra("notificationID"));
               // Removed once tracked, as in GameActivity.onNewIntent: a later resume reads the same intent.
               launchIntent.removeExtra("notificationID");
            }
        }

        PlatformVideoAds.onResume();

        // Unlike handleDeepLink, this records any data URI, even one with a null query, under
        // deepLinkUrl with type "adjust". It repeats on every resume while the intent keeps its
        // data.
        Uri data = launchIntent.getData();

        if (data != null) {
            new StringBuilder().append("Adjust deep link detected: ").append(data.getQuery());
            PlatformUtils.setStringPreference("deepLinkUrl", data.getQuery());
            PlatformUtils.setStringPreference("deepLinkType", "adjust");
            PlatformUtils.commitPreferences();
        }

        // Close the soft keyboard
        Cocos2dxGLSurfaceView.closeIMEKeyboard();
    }

    /**
     * Request the POST_NOTIFICATIONS permission.
     */
    public static void requestPermissionForNotifications() {
        // Needs the current activity to be this class and onCreate to have registered the launcher
        // already. The user's answer is delivered to NotificationPermissionCallback.
        final HPBaseGameActivity activity = (HPBaseGameActivity)PlatformUtils.getActivity();

        activity.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
    }
}

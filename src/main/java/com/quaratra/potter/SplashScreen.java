/*
 * Entry activity that shows a splash layout, checks that a storage directory exists, and then
 * opens HPGameActivity after a delay. onCreate stores packageName and resources, sets the layout,
 * and posts the storage check. If the check fails, the error is reported, a toast is shown and the
 * activity closes. Otherwise launchMainDelayed starts the game and finishes the splash. Permission
 * results are forwarded to permissionChecker, which calls back here; those callbacks read
 * packageName and resources, so they rely on onCreate having run first.
 */
package com.quaratra.potter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.quaratra.griffin.PlatformCrashlytics;
import com.quaratra.griffin.PlatformUtils;
import com.quaratra.griffin.RuntimePermission;

public class SplashScreen extends Activity implements RuntimePermission.Checked
{
    // Delay before the game activity is launched
    public static int launchDelayMs = 1500;

    public String packageName;
    public Resources resources;
    public RuntimePermission permissionChecker = new RuntimePermission();

    // Show an error if there is no writable storage directory, otherwise launch the game
    public final void checkStorageDirectory() {
        if (PlatformUtils.getStorageDir(this.getApplicationContext()) == null) {
            PlatformCrashlytics.reportError("Unable to find storage directory", "", 0);
            final String NoStorageDir = "Unable to find storage directory";
            Toast.makeText(this, NoStorageDir, Toast.LENGTH_LONG).show();
            finish();;
        } else {
            launchMainDelayed();
        }
    }

    public final void launchMainDelayed()
    {
        // The Handler is tied to the looper of the thread that calls this method, so the runnable
        // runs on that thread once launchMainDelayed's delay has passed.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Class<?> splashClass = HPGameActivity.class;
                Intent i = new Intent(SplashScreen.this, splashClass);
                startActivity(i);
                // Finishing the splash removes it from the back stack, so pressing back in the
                // game does not return here.
                finish();;
            }
        };
        handler.postDelayed(runnable, launchDelayMs);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        // Results are passed on to permissionChecker, which then calls onPermissionChecked and
        // onAllPermissionsChecked.
        permissionChecker.onRequestPermissionsResult(requestCode, permissions, results);
    }

    @Override
    public void onAllPermissionsChecked(Boolean success) {
        // A false result does nothing here; a denied permission is handled in onPermissionChecked.
        if (success) {
            launchMainDelayed();
        }
    }

    @Override
    public void onPermissionChecked(String name, Boolean success, Boolean shouldRequestAgain) {
        if (!success) {
            // If shouldRequestAgain is true, the alert sends the user to the app's system settings
            // page and closes the splash. Otherwise, pressing OK goes on to the storage check
            // anyway.
            if (shouldRequestAgain) {
                permissionChecker.showSettingsAlert(
                        PermissionPrompt.RequiredError(resources, packageName),
                        "Open Settings", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // A "package:" URI built from this app's package name makes the
                                // settings screen open this app's details.
                                Uri uri = Uri.fromParts("package", packageName, null);
                                i.setData(uri);
                                startActivityForResult(i, 0);
                                finish();;
                            }
                        });

            }
            else {
                permissionChecker.showSettingsAlert(
                    PermissionPrompt.RequiredRequestAgain(resources, packageName),
                    "OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            checkStorageDirectory();
                        }
                    });
            }
        }

        String msg = "onPermissionChecked: " + name + " " + success.toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (!isTaskRoot()) {
            // finish if launched again
            finish();;
            return;
        }

        Context context = this.getApplicationContext();
        packageName = context.getPackageName();
        resources = context.getResources();

        // The layout is looked up by name at runtime. getIdentifier returns 0 if no layout named
        // splashscreen exists.
        int mainLayoutId = resources.getIdentifier("splashscreen", "layout", packageName);
        setContentView(mainLayoutId);

        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                checkStorageDirectory ();
            }
        };
        // Posting the check, even with a 1 ms delay, lets onCreate return before the storage check
        // and any launch run.
        handler.postDelayed(runnable, 1);
    }
}

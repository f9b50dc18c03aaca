/*
 * Checks a set of Android runtime permissions, shows a rationale dialog for each one not yet
 * granted, and asks the OS for that permission after the user taps OK. Results collect in the
 * results map, keyed by permission name. recordPermissionResult also copies three specific
 * permissions into PlatformUtils flags and reports each result to the Checked callback. When the
 * map holds as many entries as the permissions array, notifyAllChecked reports whether every
 * recorded value is true. The host activity must forward its onRequestPermissionsResult here,
 * because prompt only starts the requests.
 */
package com.quaratra.griffin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Collections;
import java.util.HashMap;
import java.util.Vector;

public class RuntimePermission {
	
	/**
	 * onPermissionChecked runs for every recorded result. onAllPermissionsChecked runs whenever
	 * the result count matches the permission count.
	 */
	public interface Checked {
		void onAllPermissionsChecked(Boolean granted);
		void onPermissionChecked(String permission, Boolean granted, Boolean dontPromptAgain);
	}
	
    public static String TAG = "RuntimePermission";
    /**
     * Every OS request uses this code, so onRequestPermissionsResult ignores callbacks that carry
     * any other code.
     */
    public final int REQUEST_CODE = 1;
    
    public String[] permissions;
    /**
     * Maps permission name to Boolean. A name listed twice in the array takes one entry but is
     * counted twice in permissions.length.
     */
    public HashMap results = new HashMap();
    public Activity activity;
    public Checked callback;        

    public static String getTag() {
        return RuntimePermission.TAG;
    }

    /**
     * rationales is indexed in parallel with permissions and must be at least as long. For
     * example, with [CAMERA, GET_ACCOUNTS] where only GET_ACCOUNTS is granted, results holds 1 of
     * 2 entries, so one rationale dialog is shown, for CAMERA.
     */
    public void prompt(Activity activit, String[] permissions, String[] rationales, Checked cb) {
        this.activity = activit;
        this.callback = cb;
        this.results = new HashMap();
        this.permissions = permissions;

        // Lets the anonymous click listener reach this instance's activity and request code.
        final RuntimePermission thiz = this;
        class Permission {
        	public String name;
        	public String rationale;
        	
        	public Permission(String name, String rationale) {
        		this.name = name;
        		this.rationale = rationale;
        	}
        };
        
        Vector<Permission> requested = new Vector();

        for(int i = 0; i < this.permissions.length; i++) {
        	String permission = this.permissions[i];
        	String rationale = rationales[i];
        	
            if (ContextCompat.checkSelfPermission(this.activity, permission) != PackageManager.PERMISSION_GRANTED) {
                new StringBuilder().append("Scheduling check: ").append(permission);
                requested.add(new Permission(permission, rationale));
            } else {
                new StringBuilder().append("Already approved: ").append(permission);
                this.recordPermissionResult(permission, Boolean.valueOf(true));
            }
        }
        
        // Every permission is already granted here, so no dialogs are shown. An empty array also
        // ends up here (0 == 0) and reports true.
        if (this.results.size() == this.permissions.length) {
            this.notifyAllChecked();
        } else {
        	// All dialogs are queued at once. Each OK tap asks the OS for a single permission.
        	for (final Permission p : requested) {
        		new StringBuilder().append("Showing rationale: ").append(p.name);
                this.showAlert(p.rationale, new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int id) {
                        RuntimePermission.getTag();
                        new StringBuilder().append("Having OS prompt for ").append(p.name).append(" permission");
                        ActivityCompat.requestPermissions(thiz.activity, new String[]{p.name}, thiz.REQUEST_CODE);
                    }
                });
        	}
        }
    }

    /**
     * Must be called from the host activity's own permission callback.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != this.REQUEST_CODE) {
            Log.e(RuntimePermission.TAG, "Invalid request code for permission callback: " + requestCode);
            return;
        }
        // A length mismatch is only logged. The loop below still reads grantResults at each index
        // of permissions.
        if (permissions.length != grantResults.length) {
            Log.e(RuntimePermission.TAG, "Error in permissions request: length of results array is not the same length as permissions array");
        }
        for (int i = 0; i < permissions.length; ++i) {
            // 0 is PERMISSION_GRANTED. Any other value, such as -1 for denied, records false.
            Boolean granted = grantResults[i] == 0;
            new StringBuilder().append("Callback for ").append(permissions[i]).append(" = ").append(granted.toString());
            this.recordPermissionResult(permissions[i], granted);
        }
        if (this.results.size() == this.permissions.length) {
            this.notifyAllChecked();
        }
    }

    public final void recordPermissionResult(String permission, Boolean granted) {
        new StringBuilder().append("On permission checked ").append(permission).append(" ").append(granted.toString());
        this.results.put(permission, granted);
        
        // Only these three permissions update PlatformUtils flags. All others are only stored in
        // the map.
        if (permission.equals("android.permission.GET_ACCOUNTS")) {
            PlatformUtils.setCanGetAccounts(granted);
        } else if (permission.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
            PlatformUtils.setCanWriteExternalStorage(granted);
        } else if(permission.equals("android.permission.READ_PHONE_STATE")) {
        	PlatformUtils.setCanGetPhoneState(granted);
        }
        
        if (this.callback != null) {
        	// shouldShowRequestPermissionRationale is also false for a permission that is already
        	// granted, so granted permissions report dontPromptAgain as true.
        	Boolean ignoreAgain = !ActivityCompat.shouldShowRequestPermissionRationale(this.activity, permission);
            this.callback.onPermissionChecked(permission, granted, ignoreAgain);
        }
    }

    public final void notifyAllChecked() {
        // Counts values equal to true. For {A:true, B:false}, the count is 1 and the size is 2, so
        // the result is false.
        Boolean allGranted = Collections.frequency(this.results.values(), true) == this.results.size();
        new StringBuilder().append("All permissions checked ").append(allGranted.toString());
        if (this.callback != null) {
            this.callback.onAllPermissionsChecked(allGranted);
        }
    }

    public static Activity getActivity(RuntimePermission inst) {
        return inst.activity;
    }

    /**
     * The dialog is built on the UI thread and cannot be cancelled, so only the OK button
     * dismisses it.
     */
    public void showAlert(final String message, final DialogInterface.OnClickListener listener) {
        this.activity.runOnUiThread(new Runnable(){

            public void run() {
                new AlertDialog.Builder(RuntimePermission.getActivity(RuntimePermission.this)).setMessage(message).setPositiveButton("OK", listener).setCancelable(false).create().show();
            }
        });
    }

    /**
     * Same as showAlert, but the caller chooses the button label.
     */
    public void showSettingsAlert(final String message, final String buttonText, final DialogInterface.OnClickListener listener) {
        this.activity.runOnUiThread(new Runnable(){

            public void run() {
                new AlertDialog.Builder(RuntimePermission.getActivity(RuntimePermission.this)).setMessage(message).setPositiveButton(buttonText, listener).setCancelable(false).create().show();
            }
        });
    }
}

/*
 * Static wrapper around the licence checker. checkLicense builds a checker with
 * LicenseCheckerPolicy, resets the status and starts an asynchronous check. Its callback records
 * LICENSED, NOT_LICENSED or ERROR, and every change is reported as an int to
 * PlatformUtils.onLocaleReverted. A new check replaces the stored checker and callback.
 */
package com.quaratra.griffin;

import android.content.Context;

import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;

public class LicenseUtil {

	public static enum LicenseStatus { UNCHECKED, NOT_LICENSED, LICENSED, ERROR };
	public static LicenseChecker licenseChecker;
	public static LicenseCheckerCallback licenseCallback;
	public static LicenseStatus licenseStatus = LicenseStatus.UNCHECKED;
	
	
	public static void checkLicense(Context context, String packageName, String key, byte[] salt) {
	    // Construct the LicenseCheckerCallback. The library calls this when done.
	    licenseCallback = new MyLicenseCheckerCallback();
	    // Construct the LicenseChecker with a Policy.
	     licenseChecker = new LicenseChecker(context, new LicenseCheckerPolicy(context,new AESObfuscator(salt, packageName, PlatformUtils.getDeviceId())), key);
	     // The reset comes before checkAccess so that it cannot overwrite a result the callback
	     // reports.
	     licenseStatus = LicenseStatus.UNCHECKED;
	     licenseChecker.checkAccess(licenseCallback);
	}
	
	public static void updateLicenseStatus(LicenseStatus licenseStatusId) {
		setLicenseStatus(licenseStatusId);
	}
	
	public static class MyLicenseCheckerCallback implements LicenseCheckerCallback {
		private MyLicenseCheckerCallback() {}

		@Override
		public void allow(int reason) {
			updateLicenseStatus(LicenseStatus.LICENSED);
		}
		
	    @Override
	    public void dontAllow(int reason) {
	        String msg = "User license validation failed! Reason is " + reason;
	        updateLicenseStatus(LicenseStatus.NOT_LICENSED);
		}

	    @Override
		public void applicationError(int errorCode) {
	        String msg = "There was an error validating the user's license, reason is " + errorCode;
	        updateLicenseStatus(LicenseStatus.ERROR);
		}  

	}

	
	/**
	 * Does nothing if checkLicense has never run.
	 */
	public static void cleanup() {
		if (licenseChecker != null) {
			licenseChecker.m();
		}
	}
	
	/**
	 * Maps UNCHECKED to -1, LICENSED to 1, ERROR to 2 and NOT_LICENSED to 0. GameActivity.onResume
	 * skips its re-check only on 1.
	 */
	public static int getUserLicenseStatus() {
		switch (licenseStatus) {
		case UNCHECKED:
			return -1;
		case LICENSED:
			return 1;
		case ERROR:
			return 2;
		case NOT_LICENSED:
		default:
			return 0;
		}
	}
	
	
	/**
	 * All three callback outcomes come here through updateLicenseStatus. The reset inside
	 * checkLicense assigns the field directly and is not reported.
	 */
	public static void setLicenseStatus(LicenseStatus status) {
		licenseStatus = status;
		PlatformUtils.onLocaleReverted(getUserLicenseStatus());
	}

}

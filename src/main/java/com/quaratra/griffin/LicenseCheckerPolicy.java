package com.quaratra.griffin;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.vending.licensing.Obfuscator;
import com.google.android.vending.licensing.Policy;
import com.google.android.vending.licensing.PreferenceObfuscator;
import com.google.android.vending.licensing.ResponseData;

public class LicenseCheckerPolicy implements Policy {
	public PreferenceObfuscator responseStore;
	
        public final void setLastResponse(int response) {
                lastResponse = response;
                responseStore.putString("lastResponse",
                                Integer.toString(response));
        }
	
        public int lastResponse;
        
        /**
         * With no stored value, lastResponse starts as Policy.RETRY, so allowAccess is false until
         * a LICENSED response is processed.
         */
        public LicenseCheckerPolicy(Context context, Obfuscator deviceLimiter) {
                SharedPreferences sp = context.getSharedPreferences(
                                "com.quaratra.griffin.licensing.LicenseCheckerPolicy", Context.MODE_PRIVATE);
                responseStore = new PreferenceObfuscator(sp, deviceLimiter);
                lastResponse = Integer.parseInt(responseStore.getString(
                                "lastResponse", Integer.toString(Policy.RETRY)));
        }
	
        @Override
        public boolean allowAccess() {
                return lastResponse == Policy.LICENSED;
        }

        @Override
        public void processServerResponse(int response, ResponseData rawData) {
                if (response == Policy.LICENSED) {
                        lastResponse = response;
                }
                // putString only stages the value; commit writes it to storage.
                setLastResponse(response);
                responseStore.commit();
        }
}

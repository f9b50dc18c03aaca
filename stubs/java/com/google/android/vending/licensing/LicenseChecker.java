// Stand-in for the Google Play Licensing Verification Library's checker (not served). There is no licensing
// server here: its stand-in always refuses, so every check answers NOT_LICENSED through the policy, on the
// main thread. The key goes unused, since no signed answer arrives to verify.
package com.google.android.vending.licensing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LicenseChecker {
    private final Policy policy;
    private Handler handler = new Handler(Looper.getMainLooper());

    public LicenseChecker(Context context, Policy policy, String encodedPublicKey) {
        this.policy = policy;
    }

    public void checkAccess(final LicenseCheckerCallback callback) {
        final Handler h = handler;
        if (h == null) {
            return;
        }
        h.post(new Runnable() {
            @Override
            public void run() {
                policy.processServerResponse(Policy.NOT_LICENSED, null);
                if (policy.allowAccess()) {
                    callback.allow(Policy.LICENSED);
                } else {
                    callback.dontAllow(Policy.NOT_LICENSED);
                }
            }
        });
    }

    /** Ends the checker (the library's onDestroy, under the name its caller uses): pending answers are dropped. */
    public void m() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}

// Stand-in for the legacy AdColony 2.x SDK (com.jirbo.adcolony, not served; its internal names are the ones the app calls):
// the controller that plays ads: a full-screen dialog over the game that is watched to the end after VIDEO_MILLIS;
// closing it ends the attempt.
package com.jirbo.adcolony;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class u {
    static final long VIDEO_MILLIS = 15000;
    final Handler main = new Handler(Looper.getMainLooper());

    /** Takes the ad as the one about to be played. */
    public void a(AdColonyV4VCAd ad) {
        k.H = ad;
    }

    void b(final AdColonyV4VCAd ad) {
        final Runnable end = new Runnable() {
            public void run() { ad.f = 4; }
        };
        Dialog dialog = new Dialog(d.activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = new TextView(d.activity);
        view.setText("Ad");
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface d) {
                main.removeCallbacks(end);
                c(ad, ad.f == 4 ? 4 : 3);
            }
        });
        dialog.show();
        ad.a(true);
        if (ad.y != null) ad.y.onAdColonyAdStarted(ad);
        main.postDelayed(end, VIDEO_MILLIS);
    }

    /** Ends the attempt in the given state and tells its listener. */
    void c(AdColonyV4VCAd ad, int state) {
        ad.f = state;
        ad.a(false);
        k.H = null;
        k.t = true;
        if (ad.y != null) ad.y.onAdColonyAdAttemptFinished(ad);
        ad.y = null;
    }
}

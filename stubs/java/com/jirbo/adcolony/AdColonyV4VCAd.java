// Stand-in for the legacy AdColony 2.x SDK (com.jirbo.adcolony, not served; its internal names are the ones the app calls):
// a rewarded (V4VC) ad of the first configured zone. a() checks it is ready; C asks for a confirmation first (a(title)),
// b(true) plays it, b(false) gives it up; E marks it used; y is its listener; g the readiness code it was shown with.
package com.jirbo.adcolony;

import android.app.AlertDialog;
import android.content.DialogInterface;

public class AdColonyV4VCAd extends AdColonyAd {
    public boolean C;
    public boolean E;
    public int g;
    public g y;
    final String zone = d.zones == null || d.zones.length == 0 ? null : d.zones[0];

    public boolean a() {
        k.aa = k.c == null ? 1 : "active".equals(d.c(zone)) ? 0 : 2;
        return k.aa == 0;
    }

    public void a(String title) {
        new AlertDialog.Builder(d.activity).setTitle(title)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) { E = true; b(true); }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) { E = true; b(false); }
                }).show();
    }

    public void b(boolean play) {
        if (play) k.c.b(this); else k.c.c(this, 3);
    }
}

// Stand-in for the IAS AVID viewability library bundled in the AdColony SDK (com.integralads.avid.library.adcolony, not served):
// an ad session: its id (a), the ad view and activity registered with it (a(View, Activity)) and its context (b()).
package com.integralads.avid.library.adcolony.session;

import android.app.Activity;
import android.view.View;

import java.util.UUID;

public class a {
    public String a = UUID.randomUUID().toString();
    public View view;
    public Activity activity;
    private final com.integralads.avid.library.adcolony.c.a context = new com.integralads.avid.library.adcolony.c.a();

    public void a(View view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    public com.integralads.avid.library.adcolony.c.a b() {
        return context;
    }
}

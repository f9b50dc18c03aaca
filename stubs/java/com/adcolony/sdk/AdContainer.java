// Stand-in for the AdColony 3.x SDK's internals (com.adcolony.sdk, not served; the ad service is not rebuilt):
// the view that holds an ad: its id, session id, views by id, views that cover it (obstructions), and the AVID
// session it is registered with.
package com.adcolony.sdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

class AdContainer extends FrameLayout {
    final int id;
    final String adSessionId;
    final Map<Integer, View> views = new HashMap<>();
    final Map<Integer, View> obstructions = new HashMap<>();
    com.integralads.avid.library.adcolony.session.d sessionD;

    AdContainer(Context context, int id, String adSessionId) {
        super(context);
        this.id = id;
        this.adSessionId = adSessionId;
    }
}

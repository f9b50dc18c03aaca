// Stand-in for the IAS AVID viewability library bundled in the AdColony SDK (com.integralads.avid.library.adcolony, not served):
// a native-view ad session, which also takes the views that cover the ad (a(View)).
package com.integralads.avid.library.adcolony.session;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class d extends a {
    public final List<View> obstructions = new ArrayList<>();

    public void a(View obstruction) {
        obstructions.add(obstruction);
    }
}

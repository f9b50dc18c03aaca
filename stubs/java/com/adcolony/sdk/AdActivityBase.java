// Stand-in for the AdColony 3.x SDK's internals (com.adcolony.sdk, not served; the ad service is not rebuilt):
// the base of its ad screens. It shows the current interstitial's ad container, and closes on the container's close
// message, which the back key sends.
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import org.json.JSONObject;

public class AdActivityBase extends Activity {
    /** The orientation the ad asks for (an ActivityInfo screen orientation), 0 for none. */
    int orientation;
    int adId;
    String adSessionId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (orientation != 0) setRequestedOrientation(orientation);
        Interstitial interstitial = Controller.isInitialized() ? Controller.getInstance().currentInterstitial : null;
        AdContainer container = interstitial == null ? null : interstitial.adContainer;
        if (container == null) return;
        adId = container.id;
        adSessionId = container.adSessionId;
        if (container.getParent() != null) ((ViewGroup) container.getParent()).removeView(container);
        setContentView(container);
    }

    @Override
    public void onBackPressed() {
        handleMessage(new Message("AdContainer.on_close", adId, new JSONObject()));
    }

    void handleMessage(Message message) {
        finish();
    }
}

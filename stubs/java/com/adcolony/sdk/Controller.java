// Stand-in for the AdColony 3.x SDK's internals (com.adcolony.sdk, not served; the ad service is not rebuilt):
// the SDK's controller: the context it was configured with, the interstitial about to be shown, the web views of the
// ad containers by container id, and the session manager.
package com.adcolony.sdk;

import android.content.Context;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

public class Controller {
    static Controller instance;
    static Context context;

    Interstitial currentInterstitial;
    final Map<Integer, WebView> webViews = new HashMap<>();
    final SessionManager sessionManager = new SessionManager();

    static boolean isInitialized() {
        return instance != null;
    }

    static Controller getInstance() {
        return instance;
    }

    static Context getContext() {
        return context;
    }

    SessionManager getSessionManager() {
        return sessionManager;
    }
}

// Stand-in for the legacy AdColony 2.x SDK (com.jirbo.adcolony, not served; its internal names are the ones the app calls):
// its shared state: c the controller, t whether an ad may be shown now, H the ad on screen, aa the code of the last
// readiness check (0 ready, 1 not configured, 2 zone not active).
package com.jirbo.adcolony;

public class k {
    public static u c;
    public static boolean t;
    public static AdColonyAd H;
    public static int aa;
}

// Stand-in for the IAS AVID viewability library bundled in the AdColony SDK (com.integralads.avid.library.adcolony, not served):
// the ad-session context that a session's b() gives; d_() tells that the ad is ready (the session starts).
package com.integralads.avid.library.adcolony.c;

public class a {
    public boolean ready;

    public void d_() {
        ready = true;
    }
}

// Stand-in for the Open Measurement SDK bundled in the Vungle SDK (com.iab.omid.library.vungle, not served): an ad
// session, which joins the session registry when made.
package com.iab.omid.library.vungle.adsession;

import com.iab.omid.library.vungle.publisher.AdSessionStatePublisher;

public class a {
    private final String adSessionId;
    private final AdSessionStatePublisher publisher = new AdSessionStatePublisher();

    public a(String adSessionId) {
        this.adSessionId = adSessionId;
        com.iab.omid.library.vungle.b.a.a().b().add(this);
    }

    public String getAdSessionId() {
        return adSessionId;
    }

    public AdSessionStatePublisher getAdSessionStatePublisher() {
        return publisher;
    }
}

// Stand-in for the legacy AdColony 2.x SDK (com.jirbo.adcolony, not served; its internal names are the ones the app calls):
// the report of a V4VC attempt that shows an ad.
package com.jirbo.adcolony;

public class AdColonyV4VCAd$2 {
    public AdColonyV4VCAd$2(AdColonyV4VCAd ad, u controller) {
        aa.d.a("V4VC ad shown in zone " + ad.zone);
    }
}

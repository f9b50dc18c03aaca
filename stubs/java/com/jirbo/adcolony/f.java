// Stand-in for the legacy AdColony 2.x SDK (com.jirbo.adcolony, not served; its internal names are the ones the app calls):
// the listener told when a zone's ad availability changes.
package com.jirbo.adcolony;

public interface f {
    void onAdColonyAdAvailabilityChange(boolean available, String zoneId);
}

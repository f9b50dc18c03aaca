// Stand-in for the legacy AdColony 2.x SDK (com.jirbo.adcolony, not served; its internal names are the ones the app calls):
// the listener of one ad attempt.
package com.jirbo.adcolony;

public interface g {
    void onAdColonyAdStarted(AdColonyAd ad);

    void onAdColonyAdAttemptFinished(AdColonyAd ad);
}

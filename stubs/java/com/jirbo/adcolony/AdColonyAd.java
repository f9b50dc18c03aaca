// Stand-in for the legacy AdColony 2.x SDK (com.jirbo.adcolony, not served; its internal names are the ones the app calls):
// an ad; f is its state after an attempt (2 not shown, 3 closed before the end, 4 watched to the end).
package com.jirbo.adcolony;

public class AdColonyAd {
    public int f;
    boolean playing;

    /** Marks the ad as playing or not and returns whether it was. */
    public boolean a(boolean playing) {
        boolean was = this.playing;
        this.playing = playing;
        return was;
    }
}

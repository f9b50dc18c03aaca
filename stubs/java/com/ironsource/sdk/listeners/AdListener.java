// Stand-in for the IronSource SDK's internal ad listener (com.ironsource.sdk.listeners.AdListener, not served): the
// common base of its ad-unit listeners; RewardedVideoListener2 adds every callback.
package com.ironsource.sdk.listeners;

public interface AdListener {
}

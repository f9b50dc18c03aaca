// Stand-in for com.adjust.sdk.AdjustThirdPartySharing of the Adjust Android SDK 4.x (not served).
package com.adjust.sdk;

public class AdjustThirdPartySharing {
    public final Boolean isEnabled;

    public AdjustThirdPartySharing(Boolean isEnabled) {
        this.isEnabled = isEnabled;
    }
}

// Stand-in for the IronSource ad-quality SDK's public API (com.ironsource.adqualitysdk.sdk, not served): init result.
package com.ironsource.adqualitysdk.sdk;

public interface ISAdQualityInitListener {
    void adQualitySdkInitSuccess();

    void adQualitySdkInitFailed(ISAdQualityInitError error, String message);
}

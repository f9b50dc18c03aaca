// Stand-in for the IronSource ad-quality SDK's public API (com.ironsource.adqualitysdk.sdk, not served): why init failed.
package com.ironsource.adqualitysdk.sdk;

public enum ISAdQualityInitError {
    ILLEGAL_USER_ID, ILLEGAL_APP_KEY, EXCEPTION_ON_INIT
}

// Stand-in for the IronSource ad-quality SDK's public API (com.ironsource.adqualitysdk.sdk, not served): log levels.
package com.ironsource.adqualitysdk.sdk;

public enum ISAdQualityLogLevel {
    NONE, ERROR, WARNING, INFO, DEBUG, VERBOSE
}

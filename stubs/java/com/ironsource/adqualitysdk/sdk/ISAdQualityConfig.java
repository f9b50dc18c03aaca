// Stand-in for the IronSource ad-quality SDK's public API (com.ironsource.adqualitysdk.sdk, not served): init settings.
package com.ironsource.adqualitysdk.sdk;

public class ISAdQualityConfig {
    final ISAdQualityLogLevel logLevel;
    final ISAdQualityInitListener initListener;

    ISAdQualityConfig(ISAdQualityLogLevel logLevel, ISAdQualityInitListener initListener) {
        this.logLevel = logLevel;
        this.initListener = initListener;
    }

    public static class Builder {
        private ISAdQualityLogLevel logLevel = ISAdQualityLogLevel.INFO;
        private ISAdQualityInitListener initListener;

        public Builder setLogLevel(ISAdQualityLogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder setAdQualityInitListener(ISAdQualityInitListener initListener) {
            this.initListener = initListener;
            return this;
        }

        public ISAdQualityConfig build() {
            return new ISAdQualityConfig(logLevel, initListener);
        }
    }
}

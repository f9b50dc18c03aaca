package com.ironsource.sdk.cache;

import org.json.JSONObject;

/**
 * The class holds a configuration defined by the params.
 */
public final class CacheConfig {

    public final JSONObject config;

    public CacheConfig(JSONObject config) {
        // A null config becomes an empty object, so isUseCacheDir then returns false.
        this.config = (config == null) ? new JSONObject() : config;
    }

    public final boolean isUseCacheDir() {
        return config.optBoolean("useCacheDir", false);
    }

}

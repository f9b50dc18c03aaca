package com.helpshift.support;

import java.util.HashMap;
import java.util.Map;

/**
 * Simple model class that holds custom meta data and tags and merges them
 * into a single map.
 */
public class CustomMetaData {
    /**
     * Tags are stored only when non-empty, so an empty array leaves tags null and toMap adds no
     * "hs-tags" entry.
     */
    public Map<String, Object> metaData;
    public String[] tags;

    public CustomMetaData(Map<String, Object> metaData, String[] tags) {
        if (metaData != null) {
            this.metaData = metaData;
        }
        if (tags != null && tags.length > 0) {
            this.tags = tags;
        }
    }

    public Map<String, Object> toMap() {
        Map<String, Object> data = new HashMap<>();
        if (metaData != null) {
            data.putAll(metaData);
        }
        if (this.tags != null) {
            // Tags are put after the metadata, so they replace any metadata value stored under
            // "hs-tags".
            data.put("hs-tags", tags);
        }
        return data;
    }
}

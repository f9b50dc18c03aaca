/*
 * Links Config objects into a chain running from child to parent, so that lookups fall back to
 * ancestors. The collect methods concatenate this config's list with those of every ancestor in
 * turn. The find methods return the first match while walking upward, so a child's entry hides the
 * same key in a parent.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

public final class ConfigChain {
    public Config config;
    public ConfigChain parent;

    /**
     * Leaves config and parent null; config must be set before any other method is called.
     */
    public ConfigChain() {
    }

    /**
     * Recurses up to the root, with this config's tags first and duplicates kept. A fresh list is
     * built on each call, so the configs' own lists are left untouched.
     */
    public final List<String> collectTags() {
        List<String> list = new ArrayList<>(this.config.getTags());
        if (this.parent != null) {
            list.addAll(this.parent.collectTags());
        }
        return list;
    }

    public final ConfigChain getParent() {
        return this.parent;
    }

    /**
     * Same order and copying as collectTags, applied to entries.
     */
    public final List<Entry> collectItems() {
        List<Entry> list = new ArrayList<>(this.config.getItems());
        if (this.parent != null) {
            list.addAll(this.parent.collectItems());
        }
        return list;
    }

    /**
     * Uses only this config's base URL; parents are not consulted.
     */
    public final String getBaseUrl() {
        return this.config.getBaseUrl();
    }

    public ConfigChain(Config config, ConfigChain configChain) {
        this.config = config;
        this.parent = configChain;
    }

    /**
     * Walks upward and returns null only after the root's groups also miss. A key mapped to null
     * counts as a miss.
     */
    public final GroupConfig findGroup(String str) {
        ConfigChain configChain = this;
        while (true) {
            GroupConfig groupConfig = configChain.config.getGroups().get(str);
            if (groupConfig != null) {
                return groupConfig;
            }
            configChain = configChain.parent;
            if (configChain == null) {
                return null;
            }
        }
    }

    public final JsonSettings findEntry(String str) {
        ConfigChain configChain = this;
        while (true) {
            JsonSettings jsonSettings = configChain.config.getEntries().get(str);
            if (jsonSettings != null) {
                return jsonSettings;
            }
            configChain = configChain.parent;
            if (configChain == null) {
                return null;
            }
        }
    }
}

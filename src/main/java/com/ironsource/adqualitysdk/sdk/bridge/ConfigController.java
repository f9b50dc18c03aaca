/*
 * Controller that serves configuration and app details to its base class and builds one component
 * host for each config entry that is not enabled. Most getters forward to AppInfo or ConfigStore,
 * and getSource also filters on the version. start applies the title from the store's token, then
 * walks the store's entries. For each entry that is not enabled, it turns the entry into a linked
 * chain through buildNode and registers a ComponentHost that wraps that chain. dispatch later
 * sends a named event to every registered item.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;

import java.util.Iterator;
import java.util.List;

public final class ConfigController extends AdUnitBase {
    /**
     * Collaborators supplied at construction. The store provides entries, token, host, path, rate
     * and kind, while the app info provides the version and the SDK name.
     */
    public AppInfo appInfo;
    public ConfigStore configStore;
    public ReportStore reportStore;

    // XOR key used by decode()
    public static long xorKey = -7411136876548350765L;
    // Counters driving the opaque branch checks
    public static int flowState;
    public static int flowShadow = 1;

    // Decodes an XOR-obfuscated string constant
    public static String decode(String str, int key) {
        // Each output char is the input char XOR (key * index) XOR xorKey, worked out in long and
        // cut to its low 16 bits by the char cast. Because * binds tighter than ^, index 0 adds no
        // key term, so the first char depends only on xorKey. A null str leaves arr null and
        // throws NullPointerException at the array allocation.
        char[] arr = str != null ? str.toCharArray() : null;
        // The loop index and key live in shared static XorDecoderState, so the whole decode holds
        // its lock; otherwise two threads decoding at once would overwrite each other's index.
        synchronized (XorDecoderState.lock) {
            XorDecoderState.key = key;
            char[] decoded = new char[arr.length];
            XorDecoderState.index = 0;
            while (true) {
                int index = XorDecoderState.index;
                if (index >= arr.length) {
                    return new String(decoded);
                }
                decoded[index] = (char) (arr[index] ^ XorDecoderState.key * index ^ xorKey);
                XorDecoderState.index++;
            }
        }
    }

    /**
     * Context and view bridge go to the base class; the other three are kept for the getters and
     * for the hosts built in start.
     */
    public ConfigController(Context context, ConfigStore store, AdViewBridge viewBridge, ReportStore reportStore, AppInfo appInfo) {
        super(context, viewBridge);
        this.configStore = store;
        this.reportStore = reportStore;
        this.appInfo = appInfo;
    }

    /**
     * Builds a linked chain starting at config. It looks up the store entry registered under
     * config's name, recurses on that entry, and ends with a null tail once a lookup finds
     * nothing. Example: if A's name maps to B and B's name has no entry, the result is
     * ConfigChain(A, ConfigChain(B, null)). The entry links must not form a loop, or the recursion
     * never ends. A null config returns null on both branches.
     */
    public final ConfigChain buildNode(Config config) {
        int i = flowShadow + 1;
        int i2 = i % 128;
        flowState = i2;
        if ((i % 2 != 0 ? 0 : 1) != 1) {
            try {
                int i3 = 16 / 0;
            } catch (Throwable th) {
                throw th;
            }
            if (config == null) {
                i2 += 117;
                flowShadow = i2 % 128;
                int i3 = i2 % 2;
                return null;
            }
        } else if (config == null) {
            i2 += 117;
            flowShadow = i2 % 128;
            int i3 = i2 % 2;
            return null;
        }
        Config entry = (Config) this.configStore.getEntries().get(config.getName());
        return new ConfigChain(config, buildNode(entry));
    }

    /**
     * Returns the app's version as AppInfo reports it.
     */
    @Override
    public final String getVersion() {
        int i = flowShadow + 91;
        flowState = i % 128;
        String version;
        if ((i % 2 != 0 ? 1 : 0) != 0) {
            version = this.appInfo.getVersion();
            try {
                ((ConfigController) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        } else {
            version = this.appInfo.getVersion();
        }
        return version;
    }

    /**
     * Returns null when the version is empty or equals either of two decoded constants; otherwise
     * it returns the store entry found for the version.
     */
    @Override
    public final String getSource() {
        int state = ConfigController.flowState;
        int one = 1;
        int i = state + 1;
        flowShadow = i % 128;
        String version;
        if (i % 2 == 0) {
            version = getVersion();
            boolean empty = TextUtils.isEmpty(version);
            try {
                ((ConfigController) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
            if (empty) {
                return null;
            }
        } else {
            version = getVersion();
            if ((TextUtils.isEmpty(version) ? 0 : one) == 0) {
                return null;
            }
        }
        // The 97/88 ternary only tests inequality with the first constant, so the lookup runs only
        // when the version differs from both constants.
        if ((!decode("", 40177 - KeyEvent.getDeadChar(0, 0)).intern().equals(version) ? 97
                : 88) != 88 && !decode("",
                (byte) KeyEvent.getModifierMetaStateMask() + 65090).intern().equals(version)) {
            // getVersion is called again here, so AppInfo is queried twice for each lookup.
            String entry = this.configStore.findEntry(getVersion());
            int i2 = ConfigController.flowState + 91;
            flowShadow = i2 % 128;
            if (i2 % 2 == 0) {
                try {
                    int i3 = 22 / 0;
                    return entry;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return entry;
        }
        return null;
    }

    /**
     * The host name comes straight from the store; the arithmetic around it only advances the
     * shared counters.
     */
    @Override
    public final String getHost() {
        int i = flowState + 123;
        flowShadow = i % 128;
        int i2 = i % 2;

        String hostName = this.configStore.getHostName();

        int i3 = flowShadow + 35;
        flowState = i3 % 128;
        int i4 = i3 % 2;
        return hostName;
    }

    /**
     * Returns the store's path unchanged.
     */
    @Override
    public final String getPath() {
        String path;

        int i = flowState + 49;
        flowShadow = i % 128;
        if ((i % 2 == 0 ? 99 : 12) != 12) {
            path = this.configStore.getPath();
            try {
                ((ConfigController) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        } else {
            path = this.configStore.getPath();
        }

        int i2 = flowShadow + 1;
        flowState = i2 % 128;
        if ((i2 % 2 != 0 ? 90 : 12) != 12) {
            try {
                int i3 = 43 / 0;
                return path;
            } catch (Throwable th) {
                throw th;
            }
        }
        return path;
    }

    /**
     * Returns the store's rate value unchanged.
     */
    @Override
    public final String getRate() {
        String rate;

        int i = flowShadow + 9;
        flowState = i % 128;
        if ((i % 2 != 0 ? 15 : 79) != 15) {
            rate = this.configStore.getRate();
        } else {
            rate = this.configStore.getRate();
            try {
                int i2 = 11 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }

        int i2 = flowShadow + 111;
        flowState = i2 % 128;
        int i3 = i2 % 2;
        return rate;
    }

    /**
     * Returns the store's kind value as it is.
     */
    @Override
    public final String getKind() {
        int i = flowShadow + 121;
        flowState = i % 128;
        int i2 = i % 2;

        String kind = this.configStore.getKind();

        int i3 = flowState + 53;
        flowShadow = i3 % 128;
        if ((i3 % 2 == 0 ? 26 : 97) != 26) {
            return kind;
        }
        try {
            int length = ((Object[]) null).length;
            return kind;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Only returns the store's getEntries2 value; nothing else changes.
     */
    @Override
    public final String pause() {
        int i = flowShadow + 3;
        flowState = i % 128;
        int i2 = i % 2;

        String entries2 = this.configStore.getEntries2();

        int i3 = flowShadow + 3;
        flowState = i3 % 128;
        if ((i3 % 2 != 0 ? 97 : 94) != 97) {
            return entries2;
        }
        try {
            ((ConfigController) null).superHashCode();
            return entries2;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Applies the title from the store's token, then creates a ComponentHost for each entry whose
     * config is not enabled. A null token skips the title step entirely.
     */
    @Override
    public final void start() {
        int i = flowState + 17;
        flowShadow = i % 128;
        int i2 = i % 2;

        Token token = this.configStore.getToken();

        if ((token != null ? 0 : 1) == 0) {
            // An empty tertiary value means the title is loaded from the primary and secondary
            // parts; otherwise the tertiary value alone updates it.
            if (TextUtils.isEmpty(token.getTertiary())) {
                int i3 = flowState + 99;
                flowShadow = i3 % 128;
                if (i3 % 2 == 0) {
                    loadTitle(null, token.getPrimary(), token.getSecondary());
                    try {
                        ((ConfigController) null).superHashCode();
                    } catch (Throwable th) {
                        throw th;
                    }
                } else {
                    loadTitle(null, token.getPrimary(), token.getSecondary());
                }

                int i4 = flowShadow + 81;
                flowState = i4 % 128;
                int i5 = i4 % 2;
            } else {
                updateTitle(token.getTertiary());
            }
        }

        // Each key is resolved again through getEntries on every pass; a key whose value is null
        // would throw at isEnabled.
        Iterator<String> it = this.configStore.getEntries().keySet().iterator();

        while (it.hasNext()) {
            int i3 = flowState + 75;
            flowShadow = i3 % 128;
            Config config;
            if ((i3 % 2 == 0 ? 0 : 1) != 0) {
                String name = it.next();
                config = (Config) this.configStore.getEntries().get(name);
                if (config.isEnabled()) {
                    continue;
                }
            } else {
                String name = it.next();
                config = (Config) this.configStore.getEntries().get(name);
                boolean enabled = config.isEnabled();
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
                if (enabled) {
                    continue;
                }
            }
            // Each host receives this controller, the report store, the app info, the chain rooted
            // at this entry and the store's source value.
            ConfigChain buildNode = buildNode(config);
            addItem(new ComponentHost(this, this.reportStore, this.appInfo, buildNode, this.configStore.getSource()));
        }
    }

    /**
     * Returns the SDK name from AppInfo as the description.
     */
    @Override
    public final String describe() {
        String sdkName;

        int i = flowShadow + 57;
        flowState = i % 128;
        if ((i % 2 != 0 ? 49 : 53) != 53) {
            sdkName = this.appInfo.getSdkName();
            try {
                ((ConfigController) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        } else {
            sdkName = this.appInfo.getSdkName();
        }
        return sdkName;
    }

    /**
     * Passes the event name and the same args list to each item from getItemsCopy in iteration
     * order, and returns once the iterator runs out. With no items, nothing happens.
     */
    @Override
    public final void dispatch(String name, List<Object> args) {
        Iterator<ViewStateHandler> it = getItemsCopy().iterator();

        while (true) {
            if ((it.hasNext() ? 77 : 5) != 77) {
                int i = flowShadow + 7;
                flowState = i % 128;
                if ((i % 2 != 0 ? 1 : 0) != 1) {
                    return;
                }
                try {
                    int i2 = 36 / 0;
                    return;
                } catch (Throwable th) {
                    throw th;
                }
            }

            int i = flowState + 13;
            flowShadow = i % 128;
            if ((i % 2 == 0 ? 92 : 24) != 92) {
                it.next().handleEvent(name, args);
                continue;
            }
            it.next().handleEvent(name, args);
            try {
                int i2 = 1 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

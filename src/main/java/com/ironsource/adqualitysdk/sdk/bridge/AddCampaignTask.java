/*
 * Registers one ad network's campaign config with an AdConfig. For a non-null config whose network
 * is not yet handled, it first posts the config to the connector tracker. A supported config is
 * then logged, marked on appInfo and, unless the config controller is disabled, applied. An
 * unsupported one is handed to AddCampaignErrorTask. The network is added to the handled set only
 * when the apply step leaves no init error for its key, so other paths may register it again
 * later.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewConfiguration;

public final class AddCampaignTask extends BaseTask {

    public String version, campaignId;
    public boolean force;
    public AdNetwork item;
    public final CampaignConfig config;
    public AppInfo appInfo;
    public final AdConfig outer;
    /**
     * XORed into every char that decrypt produces.
     */
    public static long keyLong= -5781784995539463024L;
    public static int sequence;
    public static int sequenceAlt= 1;

    /**
     * Only stores references; all work happens in execute.
     */
    public AddCampaignTask(AdConfig outer, final CampaignConfig config, final AdNetwork item, String campaignId,
                    boolean force, String version, final AppInfo appInfo, final Context context) {
        this.outer = outer;
        this.config = config;
        this.item = item;
        this.campaignId = campaignId;
        this.force = force;
        this.version = version;
        this.appInfo = appInfo;
    }

    // Decodes an obfuscated string constant.
    public static String decrypt(String data, int seed) {
        // Char i becomes data[i] XOR (seed * i) XOR keyLong, truncated to 16 bits; at i = 0 the
        // seed term is 0, so only keyLong applies.
        char[] chars = data != null ? data.toCharArray() : null;
        // seed and index are shared SeedCipherState fields, so the whole loop runs under this
        // lock.
        synchronized (SeedCipherState.lock) {
            SeedCipherState.seed = seed;
            char[] result = new char[chars.length];
            SeedCipherState.index = 0;
            while (true) {
                int index = SeedCipherState.index;
                if (index >= chars.length) {
                    return new String(result);
                }

                result[index] = (char) (chars[index] ^ SeedCipherState.seed * index ^ keyLong);
                SeedCipherState.index++;
            }
        }
    }

    @Override
    public final void execute() {
        int next = sequence + 35;
        sequenceAlt = next % 128;
        int mod2 = next % 2;
        // A null config, or a network already in the handled set, makes the task do nothing.
        if(config != null && !AdConfig.getHandledNetworks(outer).contains(item)) {
            // The tracker receives the config whether or not it turns out to be supported.
            ThreadUtils.post(new ConnectorTracker.ConfigTask(AdConfig.getConnectorTracker(outer), campaignId, config, force));
            if(AdConfig.isSupported(config)) {
                String tag = decrypt("", 25391 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern();
                StringBuilder builder = new StringBuilder()
                        .append(decrypt("", 4801 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern()).append(version)
                        .append(decrypt("", Color.red(0) + 20323).intern());
                String suffix;
                // 29 versus 14 only encodes force; a forced registration picks a different logged
                // suffix.
                if ((force ? 29 : 14) != 14) {
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    // The seed is 36480 minus the sign of the timeout: -1, 0 or 1.
                    suffix = decrypt("", 36480 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)).intern();
                    int step = sequenceAlt + 23;
                    sequence = step % 128;
                    int stepMod2 = step % 2;
                } else {
                    suffix = decrypt("", 17623 - Color.alpha(0)).intern();
                }
                ConsoleLog.print(tag, builder.append(suffix).toString());
                // onConfigured is called before the disabled check, so it runs even when the
                // config is not applied.
                appInfo.onConfigured();
                if ((!ConfigController.getInstance().isDisabled() ? 98 : 71) == 98) {
                    AdConfig.applyConfig(outer, config, version);
                    // If applying recorded an init error for this key, the network is not added
                    // and may be retried.
                    if (!AdConfig.hasInitError(outer, config.getKey())) {
                        int step = sequence + 123;
                        sequenceAlt = step % 128;
                        int stepMod2 = step % 2;
                        AdConfig.getHandledNetworks(outer).add(item);
                        return;
                    }
                }
            }
            else {
                // Unsupported configs are handled in a separate posted task instead of inline.
                ThreadUtils.post(new AddCampaignErrorTask(this));
            }
        }
    }
}

/*
 * Handles a campaign config that AddCampaignTask found unsupported. Unless an init error is
 * already recorded for the config key, it marks the connector status as unsupported and stores a
 * config JSON whose flag is set to false. It then records the tracker's error message as the init
 * error, tells the init listener the network needs a newer SDK, and reports the error. All data
 * comes through the wrapped AddCampaignTask, whose outer AdConfig owns the maps written here.
 * decrypt builds the JSON key and the message fragments.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;

import org.json.JSONException;

public final class AddCampaignErrorTask extends BaseTask {

    /**
     * Subtracted from every table entry that decrypt reads.
     */
    public static int offset = 260;

    /**
     * Consulted by decrypt only when useBytesFlag is false; it selects the char input over the int
     * array.
     */
    public static boolean useCharsFlag = true;
    /**
     * When set, decrypt reads only the byte input and ignores chars and ints.
     */
    public static boolean useBytesFlag = true;

    /**
     * Step counters that execute keeps in the range 0..127.
     */
    public static int seed;
    public static int seedAlt=1;

    /**
     * Lookup table for decrypt, indexed by each input value moved by shift, so it must cover every
     * index produced.
     */
    public static char[] keyChars = new char[]{};

    /**
     * Supplies the config, its key and the outer AdConfig whose maps this task updates.
     */
    public AddCampaignTask task;

    public AddCampaignErrorTask(final AddCampaignTask task) {
        this.task = task;
    }

    // Decodes an obfuscated string constant by reversed table lookup.
    public static String decrypt(int shift, int[] ints, String chars, String bytes) {
        // Output char i is taken from input element length-1-i, so the text comes out reversed;
        // each char is table[value] - offset. For example, a table entry of 265 with offset 260
        // yields char 5.
        try {
            byte[] byteData = bytes != null ? bytes.getBytes("") : null;
            char[] charData = chars != null ? chars.toCharArray() : null;
            String result;
            // The loop index and length live in shared TableCipherState fields, so this lock keeps
            // concurrent calls from corrupting each other.
            synchronized (TableCipherState.lock) {
                char[] table = keyChars;
                int base = offset;
                if (useBytesFlag) {
                    char[] out = new char[TableCipherState.length = byteData.length];
                    TableCipherState.index = 0;
                    while (TableCipherState.index < TableCipherState.length) {
                        int position = TableCipherState.index;
                        int last = TableCipherState.length - 1;
                        int current = TableCipherState.index;
                        // Only the byte path adds shift; the char and int paths subtract it.
                        out[position] = (char) (table[byteData[last - current] + shift] - base);
                        TableCipherState.index = current + 1;
                    }
                    return new String(out);
                }
                if (useCharsFlag) {
                    char[] out = new char[TableCipherState.length = charData.length];
                    TableCipherState.index = 0;
                    while (TableCipherState.index < TableCipherState.length) {
                        int position = TableCipherState.index;
                        int last = TableCipherState.length - 1;
                        int current = TableCipherState.index;
                        out[position] = (char) (table[charData[last - current] - shift] - base);
                        TableCipherState.index = current + 1;
                    }
                    return new String(out);
                }
                char[] out = new char[TableCipherState.length = ints.length];
                TableCipherState.index = 0;
                while (TableCipherState.index < TableCipherState.length) {
                    int position = TableCipherState.index;
                    int last = TableCipherState.length - 1;
                    int current = TableCipherState.index;
                    out[position] = (char) (table[ints[last - current] - shift] - base);
                    TableCipherState.index = current + 1;
                }
                result = new String(out);
            }
            return result;
        } catch (Throwable error) {
            // Any failure escapes unchanged through rethrow rather than being wrapped.
            throw rethrow(error);
        }
    }

    @Override
    public final void execute() {
        int next = seed + 53;
        seedAlt = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 1) {
            // An existing init error for this key ends the task, so a failing network is reported
            // only once per key.
            boolean containsKey = AdConfig.getInitErrors(task.outer).containsKey(task.config.getKey());
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable error) {
                throw error;
            }
            if (containsKey) {
                return;
            }
        } else if (AdConfig.getInitErrors(task.outer).containsKey(task.config.getKey())) {
            return;
        }

        // The unsupported status is posted before the config JSON is stored.
        ThreadUtils.post(new ConnectorTracker.StatusTask(AdConfig.getConnectorTracker(task.outer), task.config.getKey(), ConnectorStatus.Result.UNSUPPORTED));
        org.json.b configJson = AdConfig.buildConfigJson(task.outer, task.config);
        try {
            // If put throws JSONException, the JSON is still stored below, just without this flag.
            configJson.put(decrypt(127 - (ViewConfiguration.getScrollDefaultDelay() >> 16), null, null, "").intern(), false);
            int step = seedAlt + 125;
            seed = step % 128;
            int stepMod2 = step % 2;
        }
        catch (JSONException ignored) {
        }
        // Replaces any config JSON already stored for this key.
        AdConfig.getConfigJsons(task.outer).put(task.config.getKey(), configJson);
        String errorMessage = AdConfig.getConnectorTracker(task.outer).getErrorMessage(task.config.getKey());
        // Recording the error here is what makes the early return above fire on later runs for the
        // same key.
        AdConfig.getInitErrors(task.outer).put(task.config.getKey(), errorMessage);
        // The message joins display name, a decoded separator, current version, decoded text,
        // required version and a final decoded fragment.
        task.outer
                .getInitListener()
                .adQualitySdkInitFailed(ISAdQualityInitError.AD_NETWORK_SDK_REQUIRES_NEWER_AD_QUALITY_SDK,
                        task.config.getDisplayName() + decrypt(127 + (ViewConfiguration.getMaximumFlingVelocity() >> 16), null, null, "").intern() + task.config.getVersion() + decrypt(127 + TextUtils.getOffsetBefore("", 0), null, null, "").intern() + task.config.getRequiredVersion() + decrypt(128 + TextUtils.lastIndexOf("", '0', 0), null, null, "").intern());
        ErrorReporter.report((decrypt((127 - TextUtils.indexOf("", "")), null, null, "").intern()), errorMessage, null, true, true, true);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure makes the cast unchecked, so any Throwable leaves without a throws
        // clause; the RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}

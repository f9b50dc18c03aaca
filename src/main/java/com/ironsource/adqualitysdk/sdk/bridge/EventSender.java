/*
 * Queues event work on the ThreadHub handler and hands URLs and JSON bodies to a ThreadHub storage
 * object. sendEvent submits the URL built from an event's path. send first reads an int from
 * storage.fetchStatus at a fixed endpoint. Only when that value is at most timeoutMs does it build
 * the URL, serialize the event, log it under the key from buildKey and store the pair, then pass
 * onComplete to ThreadUtils.runOnMainThread. reportStatus and reportResults post fetch tasks that
 * carry the caller's callback. Two static decoders rebuild string constants under shared cipher
 * locks.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.List;

import org.json.JSONException;

public final class EventSender {
    /**
     * Mixed into every character after the first four in decodeString, scaled by that character's
     * offset.
     */
    public static long stringKey = -4486758391072717165L;
    private static int[] blockKeys = {};
    /**
     * Placed directly before each endpoint by prependBase, with no separator added.
     */
    public String baseUrl;
    public String keyPrefix;
    /**
     * Set to 10000 by the constructor and used in send only as the upper bound on fetchStatus's
     * result.
     */
    public int timeoutMs;
    public ThreadHub storage;

    public EventSender(String keyPrefix, String baseUrl, ThreadHub storage) {
        this.baseUrl = "";
        this.timeoutMs = 0;
        this.keyPrefix = "";
        this.baseUrl = baseUrl;
        this.timeoutMs = 10000;
        this.keyPrefix = keyPrefix;
        this.storage = storage;
    }

    // Decodes an obfuscated string; the first four characters seed the XOR and are dropped from the result.
    public static String decodeString(String encoded, int size) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        // StringCipher.index and offset are shared static fields, so the lock keeps concurrent
        // decodes from overwriting each other's loop state.
        synchronized (StringCipher.lock) {
            char[] decoded = StringCipher.transform(stringKey, chars, size);
            StringCipher.index = 4;
            while (StringCipher.index < decoded.length) {
                StringCipher.offset = StringCipher.index - 4;
                int index = StringCipher.index;
                // Each char is XORed with one of the four leading chars, cycling by index % 4, and
                // with offset times stringKey narrowed to char; for example, index 6 uses
                // decoded[2] and offset 2.
                decoded[index] = (char) (decoded[index] ^ decoded[index % 4] ^ StringCipher.offset * stringKey);
                StringCipher.index++;
            }
            return new String(decoded, 4, decoded.length - 4);
        }
    }

    // Decodes an obfuscated string stored as 64-bit blocks packed into pairs of ints.
    private static String decodeBlocks(int[] data, int length) {
        // BlockCipher.index, left and right are shared static state, so a whole decode runs under
        // this lock.
        synchronized (BlockCipher.lock) {
            char[] block = new char[4];
            // Each pair of ints yields four chars, so the buffer holds twice data.length; the
            // final String is cut to length.
            char[] out = new char[data.length << 1];
            // Works on a clone, so the static blockKeys array itself is never passed to
            // shuffleKeys.
            int[] keys = blockKeys.clone();
            BlockCipher.index = 0;
            while (BlockCipher.index < data.length) {
                int position = BlockCipher.index;
                // Splits the ints at position and position + 1 into four 16-bit chars, so data
                // must have an even length.
                block[0] = (char) (data[position] >> 16);
                block[1] = (char) data[position];
                block[2] = (char) (data[position + 1] >> 16);
                block[3] = (char) data[position + 1];
                BlockCipher.left = (block[0] << 16) + block[1];
                BlockCipher.right = (block[2] << 16) + block[3];
                BlockCipher.shuffleKeys(keys);
                // Sixteen rounds: XOR left with the round key, fold round(left) into right, then
                // swap the halves.
                for (int i = 0; i < 16; i++) {
                    BlockCipher.right = BlockCipher.round(BlockCipher.left ^= keys[i]) ^ BlockCipher.right;
                    int swap = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = swap;
                }
                // Undoes the last swap from the loop, then XORs the halves with keys[16] and
                // keys[17].
                int swap = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = swap;
                BlockCipher.right = swap ^ keys[16];
                BlockCipher.left ^= keys[17];
                int leftOut = BlockCipher.left;
                block[0] = (char) (leftOut >>> 16);
                block[1] = (char) leftOut;
                int rightOut = BlockCipher.right;
                block[2] = (char) (rightOut >>> 16);
                block[3] = (char) rightOut;
                BlockCipher.shuffleKeys(keys);
                // The block starting at int i fills out[2i] through out[2i+3] and advances i by 2;
                // ints 0 and 1 fill out[0..3], and ints 2 and 3 fill out[4..7].
                int outIndex = BlockCipher.index;
                out[outIndex << 1] = block[0];
                out[(outIndex << 1) + 1] = block[1];
                out[(outIndex << 1) + 2] = block[2];
                out[(outIndex << 1) + 3] = block[3];
                BlockCipher.index = outIndex + 2;
            }
            return new String(out, 0, length);
        }
    }

    public void sendEvent(final EventResponse result) {
        // URL building and submission run in a task posted to the ThreadHub handler, not on the
        // calling thread.
        ThreadHub.getHandler().post(new BaseTask() {
            @Override
            public final void execute() {
                storage.submit(buildUrl(result));
            }
        });
    }

    public String buildUrl(EventResponse result) {
        return prependBase(result.getPath());
    }

    public String buildKey() {
        // Wraps keyPrefix between two decoded constants; send uses the result as the log key.
        return (decodeString("", -android.os.Process.getGidForName("")).intern() + keyPrefix + decodeString("", 1 - TextUtils.indexOf("", "", 0, 0)).intern());
    }

    public String prependBase(String endpoint) {
        String obfuscatedBase = baseUrl;
        // Plain concatenation: base "base" and endpoint "/e" give "base/e", and a null part is
        // appended as the text null.
        String url = new StringBuilder().append(obfuscatedBase).append(endpoint).toString();
        return url;
    }

    public void send(final EventResponse result, Runnable onComplete) {
        ThreadHub.getHandler().post(new BaseTask() {
            @Override
            public final void execute() {
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                // The int returned for this fixed endpoint under baseUrl decides whether this
                // event is stored.
                int itemCount = storage.fetchStatus(prependBase(decodeBlocks(new int[]{926696369, -2943041}, elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1).intern()));
                // A value of 10000 or below builds and stores the event; a value of 10001 skips
                // storing and goes straight to onComplete.
                if (itemCount <= timeoutMs) {
                    String url = buildUrl(result);
                    // An empty or null URL is logged, and the task returns without running
                    // onComplete.
                    if (!TextUtils.isEmpty(url)) {
                        String json;
                        try {
                            json = result.toJson().toString();
                        } catch (JSONException jSONException) {
                            jSONException.printStackTrace();
                            // A serialization failure also returns early, so onComplete is
                            // skipped.
                            return;
                        }
                        // The JSON body is logged before it is stored.
                        ErrorReporter2.logWithData(buildKey(), decodeBlocks(new int[]{}, 12 - View.resolveSizeAndState(0, 0, 0)).intern(), decodeBlocks(new int[]{}, 15 - (android.os.Process.myPid() >> 22)).intern(), json, true);
                        storage.store(url, json);
                    } else {
                        ErrorReporter2.log(buildKey(), decodeBlocks(new int[]{}, (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 12).intern(), decodeBlocks(new int[]{}, 45 - View.resolveSize(0, 0)).intern(), true);
                        return;
                    }
                }

                // onComplete may be null; when given, it runs after a store or after the threshold
                // check skips storing.
                if (onComplete != null) {
                    ThreadUtils.runOnMainThread(onComplete);
                }

            }
        });
    }

    public void reportStatus(final IntCallback callback) {
        // Posts a StatusFetchTask carrying this sender and the callback; nothing is reported from
        // here.
        ThreadHub.getHandler().post(new StatusFetchTask(EventSender.this, callback));
    }

    public void reportResults(final int limit, final ListCallback callback) {
        // Posts a ListFetchTask with the limit and callback; ListResultTask and EmptyListTask
        // deliver results through that task's callback.
        ThreadHub.getHandler().post(new ListFetchTask(EventSender.this, limit, callback));
    }

    // CALLBACKS

    public interface IntCallback {
        void onStatus(int status);
    }

    public interface ListCallback {
        void onResult(List<EventResponse> results);
    }

}

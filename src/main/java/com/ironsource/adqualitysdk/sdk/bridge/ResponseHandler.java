/*
 * Turns the HTTP result for a batch of events into callbacks posted with
 * ThreadUtils.runOnMainThread. A transport failure is passed on as an ErrorTask. A reply is sorted
 * by status code into success, refusal (403) or another error. On success the batch's pending
 * events are removed from the session's event store before the callback is queued. The decrypt
 * helper maps a byte, char or int sequence back to text through the static table, reading the
 * input in reverse.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;

import java.io.UnsupportedEncodingException;
import java.util.List;

public final class ResponseHandler
        implements HttpCallback {
    public final GenerationListener owner;

    public ResponseHandler(GenerationListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(HttpRequest request, String error) {
        ThreadUtils.runOnMainThread(new ErrorTask(this, request, error));
        int next = counter + 113;
        int index = next % 128;
        int parity = next % 2;
    }

    @Override
    public final void onResponse(HttpRequest response)
            throws UnsupportedEncodingException {
        boolean isSuccess;
        int statusCode = response.getResponse().getStatusCode();
        String responseBody = response.getResponse().getBody();

        // Any 2xx status counts as success; for example 204 logs the config at verbose level and
        // takes the success path, while 301 falls through to the warning branch.
        if (statusCode >= 200 && statusCode <= 299) {
            DebugLog.logVerbose(decrypt(null, View.MeasureSpec.getMode(0) + 127, null, "").intern(), decrypt(null, 126 - android.os.Process.getGidForName(""), null, "").intern(), this.owner.config);
            isSuccess = true;
        } else if (statusCode == 403) {
            // The ready-listener list is walked while holding the session's monitor, and each
            // listener gets its own ListenerTask.
            synchronized (this.owner.tracker) {
                for (ReadyNotifier.Listener listener : (List<ReadyNotifier.Listener>) SessionTracker.getReadyListeners(this.owner.tracker)) {
                    ThreadUtils.runOnMainThread(new ListenerTask(listener));
                }
            }
            isSuccess = false;
        } else {
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            // Every other status, such as 1xx, 3xx or 5xx, is logged as a warning with the code
            // and body, then reported through HttpErrorTask below.
            DebugLog.logWarning(decrypt(null, (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 128, null, "").intern(), decrypt(null, 127 - Color.blue(0), null, "").intern() + statusCode + decrypt(null, 127 - KeyEvent.normalizeMetaState(0), null, "").intern() + responseBody);
            isSuccess = false;
        }
        if (isSuccess) {
            // Each accepted event is removed by its id before the callback is posted, so by the
            // time the callback runs the store no longer holds those events.
            for (PendingEvent pendingEvent : (List<PendingEvent>) this.owner.handlers) {
                SessionTracker.getEventStore(this.owner.tracker).remove(pendingEvent.getId());
            }
            ThreadUtils.runOnMainThread(new FailureTask(this, response));
            return;
        }
        // Both 403 and the other non-2xx statuses reach HttpErrorTask, so a 403 triggers the
        // per-listener refusals as well as the general error callback.
        ThreadUtils.runOnMainThread(new HttpErrorTask(this, response, statusCode, responseBody));
    }

    public static char[] table = {};
    /**
     * Subtracted from every table entry during decrypt.
     */
    public static int key = 257;
    public static boolean secure = true;
    public static boolean enabled = true;
    public static int counter;

    // Decodes an obfuscated string by reverse lookup in the character table.
    public static String decrypt(int[] codes, int table_pos, String data, String key) throws UnsupportedEncodingException {
        byte[] k = key != null ? key.getBytes("") : null;
        char[] c = data != null ? data.toCharArray() : null;
        String result;
        synchronized (TableCipherState.lock) {
            char[] lookup = ResponseHandler.table;
            int key8 = ResponseHandler.key;
            if (enabled) {
                TableCipherState.length = k.length;
                char[] table8 = new char[TableCipherState.length];
                TableCipherState.position = 0;
                while (TableCipherState.position < TableCipherState.length) {
                    // Reads the input from last to first, so output position 0 comes from the
                    // final input value. Each value is offset by table_pos, looked up in table and
                    // reduced by key; with key 257, a table entry of 300 gives char 43.
                    table8[TableCipherState.position] = (char) (lookup[k[(TableCipherState.length - 1) - TableCipherState.position] + table_pos] - key8);
                    TableCipherState.position++;
                }
                return new String(table8);
            }
            if (secure) {
                TableCipherState.length = c.length;
                char[] table8_1 = new char[TableCipherState.length];
                TableCipherState.position = 0;
                while (TableCipherState.position < TableCipherState.length) {
                    // In this branch table_pos is subtracted rather than added, so the same
                    // table_pos shifts lookups the opposite way from the key-bytes branch.
                    table8_1[TableCipherState.position] = (char) (lookup[c[(TableCipherState.length - 1) - TableCipherState.position] - table_pos] - key8);
                    TableCipherState.position++;
                }
                return new String(table8_1);
            }
            TableCipherState.length = codes.length;
            char[] table8_11 = new char[TableCipherState.length];
            TableCipherState.position = 0;
            while (TableCipherState.position < TableCipherState.length) {
                table8_11[TableCipherState.position] = (char) (lookup[codes[(TableCipherState.length - 1) - TableCipherState.position] - table_pos] - key8);
                TableCipherState.position++;
            }
            result = new String(table8_11);
        }
        return result;
    }
}

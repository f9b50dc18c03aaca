/*
 * Receives callbacks from a tracked WebView and turns them into events for the owning
 * WebViewTracker. Page loads pass a prefix filter on the tracker's whitelist, and then send builds
 * a JSON object with the URL, an event value, the original URL and an optional flag, and hands it
 * to onPauseWithData. URL commands are split at the first question mark into a message name and an
 * argument string. The name selects refresh, event, stop, send or script error handling, and the
 * tracker parses the arguments to JSON. String constants come from decodeString and decodeChars,
 * which read shared static tables and hold a lock object for each decode.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WebViewTracker.createCallback makes one handler for each attached WebView, so each handler
 * forwards to the tracker that created it.
 */
public final class UrlMessageHandler implements UrlCallback {
    // state for decoding obfuscated string constants
    public static int tableOffset = 644774233;
    /**
     * Added to the length argument in decodeString; when the sum is -1, the real length is read
     * from the table instead.
     */
    public static int lengthOffset = 92;
    /**
     * Added to the first argument in decodeString to give the first output character.
     */
    public static int charOffset = 343020086;
    /**
     * Read by decodeString only when byteTable is null.
     */
    public static short[] shortTable;
    /**
     * Checked first by decodeString; while it is non-null, shortTable is never read.
     */
    public static byte[] byteTable = {};
    /**
     * decodeChars copies params[1] characters from this array, starting at index params[0].
     */
    public static char[] charTable = {};
    /**
     * Owning tracker; every callback forwards its result through it and uses its buildPayload for
     * the view-specific data.
     */
    public WebViewTracker tracker;

    public UrlMessageHandler(WebViewTracker tracker) {
        this.tracker = tracker;
    }

    /**
     * Builds the page-load event and delivers it to onPauseWithData with the tracker's active
     * client handle and the payload for this view; the flag key is written only when isAttached is
     * true, so false leaves the key absent rather than false.
     */
    public final void send(WebView webView, String url, boolean isAttached) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(JsonKeys.KEY_URL, url);
            jsonObject.put(JsonKeys.KEY_EVENT, decodeString((byte) (TextUtils.lastIndexOf("", '0', 0, 0) + 1),
                    -89 - (android.os.Process.myPid() >> 22),
                    -343019967 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                    -644774198 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                    (short) (ViewConfiguration.getEdgeSlop() >> 16)).intern());
            // Taken from the view at send time, independently of the url argument.
            jsonObject.put(JsonKeys.KEY_ORIGINAL_URL, webView.getOriginalUrl());
            if (isAttached) {
                jsonObject.put(JsonKeys.KEY_FLAG, true);
            }
        } catch (JSONException e) {
            // A JSON failure is logged, but the event is still delivered, carrying whichever keys
            // were put before the failing one.
            float scrollFriction = ViewConfiguration.getScrollFriction();
            String string = decodeString((byte) ExpandableListView.getPackedPositionGroup(0L),
                    -75 - Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()),
                    TextUtils.lastIndexOf("", '0') - 343019998,
                    -661551412 - Color.rgb(0, 0, 0),
                    (short) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1)).intern();
            String prefix = decodeString((byte) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                    -65 - KeyEvent.normalizeMetaState(0),
                    -343020017 - TextUtils.getOffsetAfter("", 0),
                    -644774181 - (android.os.Process.myPid() >> 22),
                    (short) ExpandableListView.getPackedPositionGroup(0L)).intern();
            // Log text is the decoded prefix followed directly by the exception's localized
            // message.
            StringBuilder sb = new StringBuilder();
            sb.append(prefix);
            sb.append(e.getLocalizedMessage());
            SdkLogger.logMessage(string,
                    sb.toString());
            WebViewTracker webViewTracker = tracker;
            webViewTracker.onPauseWithData(jsonObject, webView, WebViewTracker.getTracker(webViewTracker),
                    webViewTracker.buildPayload(webView));
            return;
        }
        // Normal path, the same delivery as in the catch block but with the complete object.
        WebViewTracker webViewTracker = tracker;
        WebViewTracker webViewTracker2 = tracker;

        webViewTracker.onPauseWithData(jsonObject, webView, WebViewTracker.getTracker(webViewTracker2),
                webViewTracker.buildPayload(webView));
    }

    @Override
    public final void onPageLoad(WebView webView, String url, boolean isAttached) {
        // While injection is disabled on the tracker, page loads produce no event at all.
        if (!WebViewTracker.isInjectEnabled(tracker)) {
            return;
        }

        // A null or empty whitelist means every URL is reported.
        if (WebViewTracker.getWhitelist(tracker) == null) {
            send(webView, url, isAttached);
        } else if (WebViewTracker.getWhitelist(tracker).isEmpty()) {
            send(webView, url, isAttached);
        } else {
            // Otherwise the URL must start with one of the entries; the loop returns on the first
            // hit, so a URL matched by several prefixes is still sent once, and a URL matching
            // none is dropped.
            for (String s : (List<String>) WebViewTracker.getWhitelist(tracker)) {
                if (url.startsWith(s)) {
                    send(webView, url, isAttached);
                    return;
                }
            }
        }
    }

    @Override
    public final void onUrlCommand(WebView webView, String url, String command) {
        // The command must contain '?': indexOf returns -1 otherwise and substring(0, -1) throws.
        // For "a?b=c?d", message is "a" and args is "b=c?d", because only the first '?' splits.
        final String message = command.substring(0, command.indexOf('?'));
        final String args = command.substring(command.indexOf('?') + 1);

        // Arguments for the first name comparison are prepared in locals before the call.
        byte refreshKey = (byte) Color.blue(0);
        int refreshLength = (android.os.Process.myTid() >> 22) - 86;
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int refreshFirst = -343019971 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
        int refreshStart = (ViewConfiguration.getMaximumFlingVelocity() >> 16) - 644774233;
        float fraction1 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        // Names are tested in order and each match returns, so a later branch runs only for a name
        // no earlier branch took.
        if (message.equals(decodeString(refreshKey, refreshLength, refreshFirst, refreshStart,
                (short) (fraction1 > 0.0F ? 1 : fraction1 == 0.0F ? 0 : -1)).intern())) {
            // Retries script injection on this view, the same path onRefresh takes.
            WebViewTracker.refreshView(tracker, webView);
            return;
        }

        if (message.equals(decodeChars("", new int[]{}, true).intern())) {
            // parseMessage yields an empty object for malformed or unprefixed args instead of
            // throwing, so the event is still handled.
            JSONObject parseMessage = WebViewTracker.parseMessage(args);
            WebViewTracker webViewTracker = tracker;
            webViewTracker.handleEvent(parseMessage, webView, webViewTracker.buildPayload(webView));
            return;
        }

        float minVolume = AudioTrack.getMinVolume();
        float minVolume1 = AudioTrack.getMinVolume();
        if (message.equals(decodeString((byte) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                (minVolume1 > 0.0F ? 1 : minVolume1 == 0.0F ? 0 : -1) - 86,
                -343019971 - View.combineMeasuredStates(0, 0),
                ImageFormat.getBitsPerPixel(0) - 644774227,
                (short) (KeyEvent.getMaxKeyCode() >> 16)).intern())) {
            // Stop events go to onStopWithData with the active client handle, parallel to send's
            // use of onPauseWithData.
            JSONObject jsonObject = WebViewTracker.parseMessage(args);
            WebViewTracker webViewTracker = tracker;
            webViewTracker.onStopWithData(jsonObject, webView, WebViewTracker.getTracker(webViewTracker),
                    webViewTracker.buildPayload(webView));
            return;
        }

        if (message.equals(decodeString((byte) (ViewConfiguration.getPressedStateDuration() >> 16),
                Long.signum(SystemClock.uptimeMillis()) - 87,
                -343019971 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                -644774223 - Long.signum(ExpandableListView.getPackedPositionForGroup(0)),
                (short) View.resolveSizeAndState(0, 0, 0)).intern())) {
            JSONObject jsonObject = WebViewTracker.parseMessage(args);
            // The state key is removed before sendEvent, matching what WebViewTracker.cleanAndSend
            // does before unbinding.
            jsonObject.remove(JsonKeys.KEY_STATE);
            WebViewTracker webViewTracker = tracker;
            webViewTracker.sendEvent(jsonObject, webView, webViewTracker.buildPayload(webView));
            return;
        }

        if (message.equals(decodeChars("", new int[]{}, true).intern())) {
            JSONObject jsonObject = WebViewTracker.parseMessage(args);
            // Four fields are read with optString, which returns an empty string for a missing
            // key, so reportFromScript always receives non-null strings.
            String first = jsonObject.optString(decodeString((byte) (TextUtils.lastIndexOf("", '0') + 1),
                    -86 - TextUtils.getTrimmedLength(""),
                    Color.argb(0, 0, 0, 0) - 343019971,
                    -644774218 - TextUtils.getCapsMode("", 0, 0),
                    (short) Color.alpha(0)).intern());
            String second = jsonObject.optString(decodeString((byte) (TextUtils.indexOf("", '0', 0, 0) + 1),
                    -87 - android.os.Process.getGidForName(""),
                    -343019971 - (ViewConfiguration.getTapTimeout() >> 16),
                    TextUtils.getTrimmedLength("") - 644774213,
                    (short) (Long.signum(android.os.Process.getElapsedCpuTime()) - 1)).intern());
            float fraction2 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            String third = jsonObject.optString(decodeString((byte) View.MeasureSpec.makeMeasureSpec(0, 0),
                    -86 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                    (fraction2 > 0.0F ? 1 : fraction2 == 0.0F ? 0 : -1) - 343019971,
                    Long.compare(SystemClock.currentThreadTimeMillis(), -1L) - 644774209,
                    (short) (Long.signum(ViewConfiguration.getZoomControlsTimeout()) - 1)).intern());
            ErrorReporter.reportFromScript(first, second, third,
                    jsonObject.optString(decodeString((byte) TextUtils.indexOf("", "", 0, 0),
                            -85 - Long.signum(SystemClock.elapsedRealtime()),
                            TextUtils.indexOf("", '0', 0, 0) - 343019970,
                            -644774203 - TextUtils.getTrimmedLength(""),
                            (short) Color.argb(0, 0, 0, 0)).intern()));
        }
    }

    @Override
    public final void onRefresh(WebView webView) {
        // Same as the refresh command, without parsing any arguments.
        WebViewTracker.refreshView(tracker, webView);
    }

    @Override
    public final void onReportFailed(WebView webView, String errorMessage) {
        // The error message becomes the type of an inner object tagged with the event data type;
        // that object is nested under the payload key and dispatched with this handler passed
        // along as the callback.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(JsonKeys.KEY_TYPE, errorMessage);
            jsonObject.put(JsonKeys.KEY_DATA_TYPE, JsonKeys.VALUE_EVENT);
            JSONObject eventData = new JSONObject();
            eventData.put(JsonKeys.KEY_PAYLOAD, jsonObject);
            WebViewTracker webViewTracker = tracker;

            webViewTracker.dispatchEvent(eventData, webView, this, webViewTracker.buildPayload(webView));
        } catch (Exception ex) {
            // Any failure while building or dispatching is reported with the exception and false,
            // and is not propagated to the caller.
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            ErrorReporter.report(decodeString((byte) Color.argb(0, 0, 0, 0),
                            Long.signum(android.os.Process.getElapsedCpuTime()) - 77,
                            (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) - 343019999,
                            -644774195 - Long.signum(SystemClock.uptimeMillis()),
                            (short) View.MeasureSpec.makeMeasureSpec(0, 0)).intern(),
                    decodeChars("", new int[]{}, true).intern(), ex, false);
        }
    }

    /**
     * Decodes an obfuscated string constant from the byte or short table.
     */
    public static String decodeString(byte key, int length, int first, int start, short delta) {
        // Holds ByteCipherState.lock for the whole decode because position, key, current, previous
        // and count are shared statics. Output length is length plus lengthOffset; the first
        // character is first plus charOffset; each later character is the previous one plus the
        // table entry, shifted by delta and XORed with key. A length of zero or less gives an
        // empty string.
        String result;
        synchronized (ByteCipherState.lock) {
            StringBuilder builder = new StringBuilder();
            int lengthBias = lengthOffset;
            int size = length + lengthBias;
            boolean lookup = size == -1;
            if (lookup) {
                byte[] bytes = byteTable;
                if (bytes != null) {
                    // In lookup mode the stored entry plus the bias is cast to byte or short, so
                    // the length wraps at that width.
                    size = (byte) (bytes[tableOffset + start] + lengthBias);
                } else {
                    size = (short) (shortTable[tableOffset + start] + lengthBias);
                }
            }
            if (size > 0) {
                // Reading starts at the end of the segment and moves backwards; lookup mode adds
                // one to skip the slot holding the length. With size 3 and no lookup, entries
                // tableOffset+start+1 and then tableOffset+start are read.
                ByteCipherState.position = start + size - 2 + tableOffset + (lookup ? 1 : 0);
                ByteCipherState.key = key;
                builder.append(ByteCipherState.current = (char) (first + charOffset));
                ByteCipherState.previous = ByteCipherState.current;
                ByteCipherState.count = 1;
                // Only size minus one entries are read, since the first character does not come
                // from the table.
                while (ByteCipherState.count < size) {
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        byte value = bytes[ByteCipherState.position--];
                        // The sum is cast to byte before the XOR, so adding delta wraps at eight
                        // bits; the short branch wraps at sixteen.
                        ByteCipherState.current = (char) (ByteCipherState.previous + ((byte) (value + delta) ^ ByteCipherState.key));
                    } else {
                        short value = shortTable[ByteCipherState.position--];
                        ByteCipherState.current = (char) (ByteCipherState.previous + ((short) (value + delta) ^ ByteCipherState.key));
                    }
                    builder.append(ByteCipherState.current);
                    ByteCipherState.previous = ByteCipherState.current;
                    ByteCipherState.count++;
                }
            }
            result = builder.toString();
        }
        return result;
    }

    /**
     * Decodes an obfuscated string constant from the char table.
     */
    public static String decodeChars(String mask, int[] params, boolean reverse) {
        // Steps run in a fixed order: copy params[1] chars from charTable at params[0], rebuild
        // from mask bits if a mask is given, rotate left by params[3], optionally reverse, then
        // subtract params[2] from each char. params needs at least four entries, and the lock
        // guards the shared index.
        try {
            byte[] bits = mask != null ? mask.getBytes("") : null;
            String result;
            synchronized (CharCipherState.lock) {
                int start = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] table = charTable;
                char[] chars = new char[length];
                System.arraycopy(table, start, chars, 0, length);
                if (bits != null) {
                    char[] decoded = new char[length];
                    CharCipherState.index = 0;
                    char previous = '\0';
                    while (CharCipherState.index < length) {
                        int position = CharCipherState.index;
                        // Each output is twice the input, plus one when the mask byte is 1, minus
                        // the previous output. Inputs 3 and 5 with bits 1 and 0 give 7, then 10 -
                        // 7 = 3.
                        if (bits[position] == 1) {
                            decoded[position] = (char) ((chars[position] << 1) + 1 - previous);
                        } else {
                            decoded[position] = (char) ((chars[position] << 1) - previous);
                        }
                        previous = decoded[position];
                        CharCipherState.index = position + 1;
                    }
                    chars = decoded;
                }
                // Left rotation: with length 5 and rotation 2, ABCDE becomes CDEAB, since the
                // first two chars move to the tail.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int tail = length - rotation;
                    System.arraycopy(copy, 0, chars, tail, rotation);
                    System.arraycopy(copy, rotation, chars, 0, tail);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    CharCipherState.index = 0;
                    while (CharCipherState.index < length) {
                        int position = CharCipherState.index;
                        reversed[position] = chars[length - position - 1];
                        CharCipherState.index = position + 1;
                    }
                    chars = reversed;
                }
                // Subtraction is done on char, so a value below shift wraps to the top of the
                // 16-bit range.
                if (shift > 0) {
                    CharCipherState.index = 0;
                    while (CharCipherState.index < length) {
                        int position = CharCipherState.index;
                        chars[position] -= shift;
                        CharCipherState.index = position + 1;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws E {
        // The cast to E is erased at run time, so the original throwable is thrown with its own
        // type; the RuntimeException return type only lets callers write throw.
        throw (E) thrown;
    }
}

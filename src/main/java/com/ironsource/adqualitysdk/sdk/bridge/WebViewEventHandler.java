/*
 * Adapter that turns WebView bridge callbacks into named events on a ComponentHost. The
 * Object-typed overloads cast their arguments to WebView and Activity and hand off to a typed
 * handler. Each typed handler decodes an event suffix and calls actionPerform, which puts a
 * decoded prefix in front of it and dispatches with the force flag set at construction. Event
 * arguments always travel as a four-item list: the JSON object, the WebView, an extra object and
 * the Activity. The extra slot is null for the three-argument callbacks.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.webkit.WebView;

import java.util.Arrays;

public final class WebViewEventHandler extends DefaultWebViewBridgeListener {
    // Key parts used by decode()
    public static char key0 = '\u8e20';
    public static char key1 = '\u455a';
    public static char key2 = '\u91aa';
    public static char key3 = '\ue99c';
    // Counters driving the opaque branch checks
    public static int flowState;
    public static int flowShadow = 1;
    /**
     * Target of every dispatch; force is passed through as dispatch's third argument on each
     * event.
     */
    public ComponentHost host;
    public boolean force;

    public WebViewEventHandler(ComponentHost host, boolean force) {
        this.host = host;
        this.force = force;
    }

    // Decodes an encrypted string constant, two chars per block
    public static String decode(String encoded, int length) {
        // Decodes two chars at a time over 16 rounds. Each round subtracts from one half a value
        // built from the other half, the running sum and two of the four key chars, and the sum
        // then drops by 40503. Char arithmetic wraps at 16 bits. The input must hold an even
        // number of chars, and the result keeps only the first length chars.
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        // Shared static DecoderState2 holds the position, so the lock stops concurrent decodes
        // from moving each other's index.
        synchronized (DecoderState2.lock) {
            char[] cArr = new char[chars.length];
            DecoderState2.index = 0;
            char[] cArr2 = new char[2];
            while (true) {
                int index = DecoderState2.index;
                if (index >= chars.length) {
                    return new String(cArr, 0, length);
                }
                cArr2[0] = chars[index];
                index++;
                cArr2[1] = chars[index];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    cArr2[1] -= (cArr2[0] + sum) ^ ((cArr2[0] << 4) + key2) ^ ((cArr2[0] >>> 5) + key3);
                    cArr2[0] -= (cArr2[1] + sum) ^ ((cArr2[1] << 4) + key0) ^ ((cArr2[1] >>> 5) + key1);
                    sum -= 40503;
                }
                // The write position is read again from shared state rather than taken from the
                // local incremented index, so each pair lands at its starting slot.
                int position = DecoderState2.index;
                cArr[position] = cArr2[0];
                cArr[position + 1] = cArr2[1];
                DecoderState2.index = position + 2;
            }
        }
    }

    /**
     * Builds the full event name as the decoded prefix followed by event, then dispatches it with
     * this handler's force flag and false. The arguments go as a fixed-size list that may hold
     * nulls.
     */
    public final void actionPerform(String event, org.json.b jSObject, WebView webView, Object obj, Activity activity) {
        ComponentHost.dispatch(this.host,
                new StringBuilder()
                .append(decode("", 18 - TextUtils.indexOf("", '0', 0)).intern()).append(event).toString(), this.force, false,
                Arrays.asList(jSObject, webView, obj, activity));
        int i = flowState + 63;
        flowShadow = i % 128;
        int i2 = i % 2;
    }

    /**
     * Casts the second and third arguments and reports them through onOpen. A value that is not a
     * WebView or not an Activity throws ClassCastException, while nulls pass through.
     */
    @Override
    public final void attach(org.json.b jSObject, Object obj, Object obj2) {
        int i = flowState + 103;
        flowShadow = i % 128;
        int i2 = i % 2;

        onOpen(jSObject, (WebView) obj, (Activity) obj2);

        int i3 = flowState + 107;
        flowShadow = i3 % 128;
        if ((i3 % 2 == 0 ? 0 : 1) != 1) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Casts the arguments and routes them to onLoad.
     */
    @Override
    public final void detach(org.json.b jSObject, Object obj, Object obj2) {
        int i = flowState + 99;
        flowShadow = i % 128;
        int i2 = i % 2;

        onLoad(jSObject, (WebView) obj, (Activity) obj2);

        int i3 = flowState + 49;
        flowShadow = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * The casts select the typed detach overload, so this reports the same event as detach does
     * with a WebView and an Activity.
     */
    @Override
    public final void bind(org.json.b jSObject, Object obj, Object obj2) {
        int i = flowShadow + 9;
        flowState = i % 128;
        int i2 = i % 2;

        detach(jSObject, (WebView) obj, (Activity) obj2);

        int i3 = flowShadow + 97;
        flowState = i3 % 128;
        if ((i3 % 2 != 0 ? 0 : 1) != 0) {
            return;
        }
        try {
            int i4 = 69 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Reports through onResult after casting to WebView and Activity.
     */
    @Override
    public final void release(org.json.b jSObject, Object obj, Object obj2) {
        int i = flowState + 15;
        flowShadow = i % 128;
        int i2 = i % 2 == 0 ? 1 : 0;

        onResult(jSObject, (WebView) obj, (Activity) obj2);

        if (i2 == 1) {
            try {
                ((WebViewEventHandler) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }

        int i3 = flowState + 53;
        flowShadow = i3 % 128;
        if ((i3 % 2 == 0 ? 98 : 15) != 15) {
            try {
                int i4 = 16 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * The cast selects the typed release overload rather than calling this Object version again.
     */
    @Override
    public final void unbind(org.json.b jSObject, Object obj, Object obj2) {
        int i = flowShadow + 79;
        flowState = i % 128;
        int i2 = i % 2 != 0 ? 1 : 0;

        release(jSObject, (WebView) obj, (Activity) obj2);

        if (i2 == 1) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Four-argument form: the third argument stays an untyped extra and is reported through
     * onCloseData.
     */
    @Override
    public final void attach(org.json.b jSObject, Object obj, Object obj2, Object obj3) {
        int i = flowShadow + 107;
        flowState = i % 128;
        int i2 = i % 2;

        onCloseData(jSObject, (WebView) obj, obj2, (Activity) obj3);

        int i3 = flowState + 113;
        flowShadow = i3 % 128;
        if ((i3 % 2 == 0 ? 0 : 1) != 0) {
            return;
        }
        try {
            int length = ((Object[]) null).length;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Hands off to the typed attach with the extra object, not to this class's Object-typed
     * attach.
     */
    @Override
    public final void detach(org.json.b jSObject, Object obj, Object obj2, Object obj3) {
        int i = flowShadow + 97;
        flowState = i % 128;
        int i2 = i % 2 != 0 ? 0 : 1;

        attach(jSObject, (WebView) obj, obj2, (Activity) obj3);

        if (i2 != 1) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }

        int i3 = flowState + 47;
        flowShadow = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Hands off to the typed unbind, carrying the extra object into the event's third slot.
     */
    @Override
    public final void bind(org.json.b jSObject, Object obj, Object obj2, Object obj3) {
        int i = flowShadow + 53;
        flowState = i % 128;
        int i2 = i % 2 != 0 ? 0 : 1;

        unbind(jSObject, (WebView) obj, obj2, (Activity) obj3);

        if (i2 == 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }

        int i3 = flowShadow + 125;
        flowState = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * The suffix length depends on the parity of i. Odd i gives 16 - Color.blue(0) = 16, and even
     * i gives Color.blue(1) * 81 = 81, since Color.blue keeps only the low eight bits.
     */
    @Override
    public final void release(org.json.b jSObject, WebView webView, Activity activity) {
        int i = flowState + 79;
        flowShadow = i % 128;

        actionPerform(decode("",
                (i % 2 == 0 ? 40 : 59) != 40 ? 16 - Color.blue(0) : Color.blue(1) * 81).intern(), jSObject, webView, null,
                activity);

        int i2 = flowShadow + 5;
        flowState = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * When i is odd, the length is KeyEvent.normalizeMetaState(0) + 9 = 9; even i uses
     * normalizeMetaState(1) * 92 instead.
     */
    @Override
    public final void unbind(org.json.b jSObject, WebView webView, Object obj, Activity activity) {
        int i = flowState + 25;
        flowShadow = i % 128;

        actionPerform(decode("",
                (i % 2 == 0 ? 32 : 85) != 32 ? KeyEvent.normalizeMetaState(0) + 9 : KeyEvent.normalizeMetaState(1) * 92)
                .intern(), jSObject, webView, obj, activity);

        int i2 = flowState + 123;
        flowShadow = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * The length is 12 minus the sign of the zoom-controls timeout, so a positive timeout gives 11
     * and a zero timeout gives 12.
     */
    @Override
    public final void onResult(org.json.b jSObject, WebView webView, Activity activity) {
        int i = flowState + 55;
        flowShadow = i % 128;
        int i2 = i % 2;

        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        actionPerform(decode("",
                12 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)).intern(), jSObject, webView, null,
                activity);

        int i3 = flowShadow + 75;
        flowState = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Reports the close event with the extra object in the third slot.
     */
    @Override
    public final void onCloseData(org.json.b jSObject, WebView webView, Object obj, Activity activity) {
        int i = flowShadow + 71;
        flowState = i % 128;

        actionPerform(decode("",
                (i % 2 != 0 ? 35 : 23) != 35 ? TextUtils.lastIndexOf("", '0') + 21
                : 12 << TextUtils.lastIndexOf("", '<')).intern(), jSObject, webView, obj, activity);
    }

    /**
     * For odd i the length is 12 - (edgeSlop >> 16), which stays 12 for any slop below 65536.
     */
    @Override
    public final void onOpen(org.json.b jSObject, WebView webView, Activity activity) {
        int i = flowState + 41;
        flowShadow = i % 128;

        actionPerform(decode("",
                (i % 2 == 0 ? 27 : 63) != 63 ? 82 / (ViewConfiguration.getEdgeSlop() / 2)
                : 12 - (ViewConfiguration.getEdgeSlop() >> 16)).intern(), jSObject, webView, null, activity);
    }

    /**
     * For even i the length is 8 - (scrollDefaultDelay >> 16), which is 8 for delays under 65536;
     * odd i scales the delay instead.
     */
    @Override
    public final void onLoad(org.json.b jsObject, WebView webView, Activity activity) {
        int i = flowShadow + 11;
        flowState = i % 128;

        actionPerform(decode("",
                (i % 2 != 0 ? 3 : 83) != 83 ? ViewConfiguration.getScrollDefaultDelay() * 43 + 64
                : 8 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern(), jsObject, webView, null, activity);
    }

    /**
     * Four-argument typed attach; the extra object is passed on unchanged.
     */
    @Override
    public final void attach(org.json.b jSObject, WebView webView, Object obj, Activity activity) {
        int i = flowShadow + 125;
        flowState = i % 128;
        int i2 = i % 2;

        actionPerform(decode("",
                15 - TextUtils.getCapsMode("", 0, 0)).intern(), jSObject, webView, obj, activity);

        int i3 = flowState + 39;
        flowShadow = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * The length is (scrollBarSize >> 8) + 11, so any bar size under 256 gives 11.
     */
    @Override
    public final void detach(org.json.b jSObject, WebView webView, Activity activity) {
        int i = flowShadow + 53;
        flowState = i % 128;
        int i2 = i % 2;

        actionPerform(decode("",
                (ViewConfiguration.getScrollBarSize() >> 8) + 11).intern(), jSObject, webView, null, activity);

        int i3 = flowState + 93;
        flowShadow = i3 % 128;
        if ((i3 % 2 == 0 ? 55 : 82) != 55) {
            return;
        }
        try {
            ((WebViewEventHandler) null).superHashCode();
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

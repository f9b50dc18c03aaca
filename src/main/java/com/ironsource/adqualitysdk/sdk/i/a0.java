/*
 * Corrects timestamps in JSON events with clock offsets. The constructor hands ar.ｋ() a task whose
 * ﾒ method reads the clock ar.ｋ().ﮉ() and stores the readings, their differences and a flag in the
 * instance fields. o checks each event with h. If the event has none of the keys h looks for and
 * the fields are set, j picks offset d or e, adds it to the event's time, records the offset and
 * adjusts further fields through k and g. String keys come from the decoders f and i.
 */
package com.ironsource.adqualitysdk.sdk.i;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONException;
import org.json.JSONObject;

public final class a0 {
    // Key parts of the block decoder in f(String, int).
    public static char g = '\u903b';
    public static char h = '\uad75';
    public static char i_3 = '\u3ad7';
    public static char j = '\u35e2';
    // Key of the XOR decoder in i(String, int).
    public static long k = 7895861219934857763L;
    // Counters that only steer the obfuscated branches.
    public static int l;
    public static int m_2 = 1;
    /**
     * Reading from ﻏ, taken by the constructor's task; c holds the reading from ﱡ.
     */
    public long b;
    public long c;
    /**
     * Offset that j uses on its first branch: the chosen time minus b. e is the same time minus c.
     */
    public long d;
    public long e;
    /**
     * Null until the constructor's task runs. False when ﱟ returned 0 and ﱡ stood in for it, which
     * makes j add a false flag to each event.
     */
    public Boolean a = null;
    /**
     * Expected value: an event whose field read in j equals it takes offset d without the c check.
     */
    public int f;

    public a0(int expected) {
        f = expected;
        a0 owner = this;
        // The task's ﾒ method fills a through e. Until it runs, a stays null and o leaves every
        // event unchanged.
        ar.ｋ().ｋ(new ao() {
            // Key parts of the block decoder in a(String, int).
            public static char b = '\uaf7a';
            public static char c = '\u82c8';
            public static char d = '\u3fc3';
            public static char e = '\u2e8d';
            public static int f;
            public static int g = 1;

            // Decodes an obfuscated string with a 16-round block cipher.
            public static String a(String encoded, int length) {
                char[] input = encoded != null ? encoded.toCharArray() : null;
                // m.ﾇ is a shared cursor, so the lock keeps concurrent decodes apart. Input is
                // read two chars at a time, and the output is cut to length.
                synchronized (m.ｋ) {
                    char[] output = new char[input.length];
                    m.ﾇ = 0;
                    char[] block = new char[2];
                    while (true) {
                        int position = m.ﾇ;
                        if (position >= input.length) {
                            return new String(output, 0, length);
                        }
                        block[0] = input[position];
                        position++;
                        block[1] = input[position];
                        int sum = 58224;
                        for (int round = 0; round < 16; round++) {
                            block[1] -= block[0] + sum ^ (block[0] << 4) + d ^ (block[0] >>> 5) + e;
                            block[0] -= block[1] + sum ^ (block[1] << 4) + b ^ (block[1] >>> 5) + c;
                            sum -= 40503;
                        }
                        int index = m.ﾇ;
                        output[index] = block[0];
                        output[index + 1] = block[1];
                        m.ﾇ = index + 2;
                    }
                }
            }

            @Override
            public final void ﾒ() {
                int step = f + 13;
                g = step % 128;
                ak clock = ar.ｋ().ﮉ();
                long time = clock.ﱟ();
                // A zero ﱟ reading sets a to FALSE, substitutes a ﱡ reading as the time, and
                // reports the case through jv.ﾇ with no exception.
                if (time == 0L) {
                    step = g + 77;
                    f = step % 128;
                    a0.n(owner, Boolean.FALSE);
                    time = clock.ﱡ();
                    jv.ﾇ(a("",
                            Color.rgb(0, 0, 0) + 16777237).intern(),
                            a("",
                            33 - Color.argb(0, 0, 0, 0)).intern(), null, false);
                } else {
                    a0.n(owner, Boolean.TRUE);
                }
                a0.d(owner, clock.ﻏ());
                a0.m(owner, clock.ﱡ());
                // b and c are set first because d and e are computed from them through the
                // accessors.
                a0.e(owner, time - a0.l(owner));
                a0.b(owner, time - a0.a(owner));
            }
        });
    }

    /**
     * Static accessors that let the task read and write the fields; each returns the value read or
     * stored.
     */
    public static long a(a0 target) {
        int step = m_2 + 85;
        l = step % 128;
        long value = target.c;
        if (step % 2 != 0) {
            ((a0) null).super$hashCode();
        }
        step = l + 55;
        m_2 = step % 128;
        if (step % 2 == 0) {
            ((a0) null).super$hashCode();
        }
        return value;
    }

    public static long b(a0 target, long value) {
        int step = m_2 + 99;
        l = step % 128;
        target.e = value;
        step = l + 119;
        m_2 = step % 128;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return value;
    }

    public static long d(a0 target, long value) {
        int step = l + 49;
        m_2 = step % 128;
        target.b = value;
        step = m_2 + 41;
        l = step % 128;
        return value;
    }

    public static long e(a0 target, long value) {
        int step = m_2 + 59;
        l = step % 128;
        target.d = value;
        step = l + 123;
        m_2 = step % 128;
        return value;
    }

    // Decodes an obfuscated string with a 16-round block cipher.
    public static String f(String encoded, int length) {
        char[] input = encoded != null ? encoded.toCharArray() : null;
        // Same two-char scheme as the task's decoder, keyed with g, h, i_3 and j, and sharing the
        // m.ﾇ cursor under the same lock.
        synchronized (m.ｋ) {
            char[] output = new char[input.length];
            m.ﾇ = 0;
            char[] block = new char[2];
            while (true) {
                int position = m.ﾇ;
                if (position >= input.length) {
                    return new String(output, 0, length);
                }
                block[0] = input[position];
                position++;
                block[1] = input[position];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    block[1] -= block[0] + sum ^ (block[0] << 4) + i_3 ^ (block[0] >>> 5) + j;
                    block[0] -= block[1] + sum ^ (block[1] << 4) + g ^ (block[1] >>> 5) + h;
                    sum -= 40503;
                }
                int index = m.ﾇ;
                output[index] = block[0];
                output[index + 1] = block[1];
                m.ﾇ = index + 2;
            }
        }
    }

    /**
     * True when the event has any of the keys checked here; o then leaves the event unchanged.
     */
    public static boolean h(JSONObject json) {
        int step = l + 55;
        m_2 = step % 128;
        boolean found = step % 2 == 0
                ? json.has(f("", 38 - AndroidCharacter.getMirror('f')).intern())
                : json.has(f("", AndroidCharacter.getMirror('0') - 45).intern());
        if (found || json.has(i("", MotionEvent.axisFromString("") + 43518).intern())) {
            return true;
        }
        step = m_2 + 13;
        l = step % 128;
        return false;
    }

    // Decodes an obfuscated string with a position-dependent XOR.
    public static String i(String encoded, int multiplier) {
        char[] input = encoded != null ? encoded.toCharArray() : null;
        // i.ﻐ and i.ﾒ are shared, so they are guarded by i.ｋ. The output keeps the input's length.
        synchronized (i.ｋ) {
            i.ﻐ = multiplier;
            char[] output = new char[input.length];
            i.ﾒ = 0;
            while (true) {
                int position = i.ﾒ;
                if (position >= input.length) {
                    return new String(output);
                }
                output[position] = (char) (int) (input[position] ^ i.ﻐ * position ^ k);
                i.ﾒ++;
            }
        }
    }

    public static long l(a0 target) {
        int step = l + 97;
        m_2 = step % 128;
        long value = target.b;
        step = l + 17;
        m_2 = step % 128;
        if (step % 2 == 0) {
            ((a0) null).super$hashCode();
        }
        return value;
    }

    public static long m(a0 target, long value) {
        int step = m_2 + 105;
        l = step % 128;
        target.c = value;
        step = m_2 + 69;
        l = step % 128;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return value;
    }

    public static Boolean n(a0 target, Boolean value) {
        int step = m_2 + 67;
        l = step % 128;
        target.a = value;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return value;
    }

    /**
     * Compares the gap between the local readings c and b with the gap between two times in the
     * event, and passes when they differ by at most 10. Example: c 700 and b 400 give 300; event
     * times 1305 and 1000 give 305; |300 - 305| = 5, so the result is true.
     */
    public final boolean c(JSONObject json) {
        if (Math.abs(c - b - (json.optLong(f("", View.MeasureSpec.getSize(0) + 3).intern())
                - json.optLong(f("", 2 - View.resolveSizeAndState(0, 0, 0)).intern()))) <= 10L) {
            int step = l + 59;
            m_2 = step % 128;
            return true;
        }
        int step = m_2 + 85;
        l = step % 128;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return false;
    }

    /**
     * Adjusts the time in a nested object, if that object is present. When usedOffset is false, it
     * adds e. Non-positive values are left as they are, and a failed put is ignored.
     */
    public final void g(JSONObject json, boolean usedOffset) {
        JSONObject nested = json.optJSONObject(f("",
                9 - TextUtils.getTrimmedLength("")).intern());
        if (nested == null) {
            return;
        }
        int step = m_2 + 121;
        l = step % 128;
        Long adjusted = null;
        if (!usedOffset) {
            long value = nested.optLong(i("", 59008 - TextUtils.indexOf("", '0', 0, 0)).intern());
            if (value > 0L) {
                adjusted = value + e;
            }
        } else {
            long value = nested.optLong(i("", (android.os.Process.getThreadPriority(0) + 20 >> 6) + 50893)
                    .intern());
            if (value > 0L) {
                step = m_2 + 119;
                l = step % 128;
                adjusted = step % 2 != 0 ? Long.valueOf(d ^ value) : Long.valueOf(value + d);
            }
            step = m_2 + 21;
            l = step % 128;
        }
        if (adjusted != null) {
            try {
                nested.put(i("", 59009 - (ViewConfiguration.getEdgeSlop() >> 16)).intern(), adjusted);
            } catch (JSONException ex) {
                // ignored
            }
        }
    }

    /**
     * Rewrites the event in place. An event whose field equals f, or that passes c, gets offset d;
     * any other event gets e. Example: d 600 and an event time 5000 give 5600 under hz.ᘥ.
     */
    public final void j(JSONObject json) {
        long adjustedTime;
        boolean usedOffset;
        try {
            boolean useOffset;
            if (json.optInt(f("", ExpandableListView.getPackedPositionType(0L) + 3)
                    .intern(), 1) == f) {
                useOffset = true;
            } else {
                int step = m_2 + 5;
                l = step % 128;
                if (step % 2 == 0) {
                    useOffset = c(json);
                } else {
                    useOffset = c(json);
                    // Always throws an ArithmeticException.
                    int trap = 74 / 0;
                }
            }
            // The chosen offset is also written into the event next to the corrected time.
            if (useOffset) {
                adjustedTime = json.optLong(f("", -16777214 - Color.rgb(0, 0, 0)).intern()) + d;
                json.put(f("", 3 - View.getDefaultSize(0, 0)).intern(), d);
                usedOffset = true;
            } else {
                long threadTime = SystemClock.currentThreadTimeMillis();
                adjustedTime = json.optLong(f("",
                        (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 2).intern())
                        + e;
                json.put(i("", 43516 - TextUtils.lastIndexOf("", '0')).intern(), e);
                usedOffset = false;
            }
            json.put(hz.ᘥ, adjustedTime);
            // a is non-null here because o checks it first; a FALSE value adds a false flag to the
            // event.
            if (!a.booleanValue()) {
                int step = m_2 + 11;
                l = step % 128;
                json.put((step % 2 != 0 ? i("", 63367 >>> TextUtils.indexOf("", "", 0))
                        : i("", TextUtils.indexOf("", "", 0) + 63367)).intern(), false);
            }
        } catch (JSONException ex) {
            // A JSON failure stops before k and g, but fields already put stay in the event.
            return;
        }
        // Both follow-ups take usedOffset, so they apply the same kind of offset as the main time.
        k(json, usedOffset);
        g(json, usedOffset);
        int step = l + 69;
        m_2 = step % 128;
    }

    /**
     * Acts only when the event has the field checked by has. It reads a time, adds e (or d when
     * usedOffset is true), and writes the sum under a decoded key; a failed put is ignored.
     */
    public final void k(JSONObject json, boolean usedOffset) {
        int step = m_2 + 27;
        l = step % 128;
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        if (json.has(i("", (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 57300)
                .intern())) {
            long value;
            if (!usedOffset) {
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                value = json.optLong(i("",
                        57301 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)).intern()) + e;
                step = l + 13;
                m_2 = step % 128;
            } else {
                value = json.optLong(i("", (ViewConfiguration.getJumpTapTimeout() >> 16) + 33353).intern())
                        + d;
            }
            try {
                json.put(i("", Color.red(0) + 57301).intern(), value);
            } catch (JSONException ex) {
                // ignored
            }
        }
    }

    /**
     * Entry point per event. Returns false without changes when h matches or the clock readings
     * are not set yet. Exceptions thrown out of j are reported through jv.ﾇ and also yield false.
     */
    public final boolean o(JSONObject json) {
        int step = m_2 + 27;
        l = step % 128;
        if (!h(json) && a != null) {
            step = m_2 + 63;
            l = step % 128;
            boolean odd = step % 2 != 0;
            try {
                if (odd) {
                    j(json);
                    return false;
                }
                j(json);
                return true;
            } catch (Exception ex) {
                jv.ﾇ(f("",
                        TextUtils.indexOf("", "", 0, 0) + 21).intern(),
                        i("",
                        (ViewConfiguration.getJumpTapTimeout() >> 16) + 25873).intern(), ex, false);
            }
        }
        step = m_2 + 21;
        l = step % 128;
        return false;
    }

    // Invoked on a null reference to raise a NullPointerException.
    private int super$hashCode() {
        return super.hashCode();
    }
}

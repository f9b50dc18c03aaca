/*
 * Tracks when views of a configured class enter and leave the app's view hierarchy. init builds a
 * TrackerConfig from JSON and resolves its class name with Class.forName; only when that works
 * does it register this tracker with the ViewHierarchyMonitor singleton. On each attach event the
 * attached subtree is searched depth-first for that class, and a hit is recorded once in a weak
 * map and reported through onViewFound. A view that only matches the configured name prefix gets a
 * layout listener, so the search runs again on its next layout. Detach events drop the hit from
 * the map and report onViewLost, and stopTracking clears the callback and unregisters.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.WeakHashMap;

public final class ViewVisibilityTracker extends BaseTracker implements View.OnLayoutChangeListener, ViewLayoutListener {

    /**
     * These four static chars are the key parts that decryptString mixes into every round. They
     * are public and mutable, so changing one changes every string decoded after that.
     */
    public static char firstKey = '\u0b5f';
    public static char secondKey = '\ub0dd';
    public static char thirdKey = '\uc392';
    public static char fourthKey = '\ub8d3';
    // Opaque flow counters; some parities deliberately throw.
    public static int flowState;
    public static int flowCounter = 1;
    /**
     * Set only in init, from the configured class name. When Class.forName fails it stays unset
     * and init returns before register, so the monitor is never given this tracker.
     */
    public Class trackedViewClass;
    /**
     * Keyed weakly, so this map alone does not keep a view reachable once the hierarchy drops it.
     * The value is always Boolean.TRUE and only key presence matters: markTracked's containsKey
     * gate fires onViewFound once per view while it stays a key.
     */
    public WeakHashMap<View, Boolean> trackedViews = new WeakHashMap<>();
    /**
     * The field initializer runs before the constructor body, so init's assignment replaces this
     * empty config on every constructed tracker.
     */
    public TrackerConfig config = new TrackerConfig();

    /**
     * All setup is in init, so a tracker whose class resolves is already listening to the monitor
     * when the constructor returns.
     */
    public ViewVisibilityTracker(JSONObject json) {
        init(json);
    }

    // Decodes a string stored as 16-round encrypted character pairs.
    public static String decryptString(String text, int length) {
        // A null text becomes a null array here, so chars.length below throws
        // NullPointerException.
        char[] chars = (char[]) (text != null ? text.toCharArray() : text);
        // PairCipherState.index is a static cursor shared by all calls. The lock keeps two threads
        // from moving it under each other, which would scramble both outputs.
        synchronized (PairCipherState.lock) {
            char[] out = new char[chars.length];
            PairCipherState.index = 0;
            char[] pair = new char[2];
            // Each pass consumes two chars, so odd-length input throws on chars[index] after the
            // increment. The returned string holds the first length decoded chars, and a length
            // larger than the input makes the String constructor throw.
            while (true) {
                int index = PairCipherState.index;
                if (index >= chars.length) {
                    return new String(out, 0, length);
                }
                pair[0] = chars[index];
                index++;
                pair[1] = chars[index];
                int sum = 58224;
                // Each of the 16 rounds undoes pair[1] first and then pair[0]. sum starts at 58224
                // and drops by 40503 per round. The -= on a char casts back implicitly, so every
                // result wraps modulo 65536.
                for (int round = 0; round < 16; round++) {
                    pair[1] -= pair[0] + sum ^ (pair[0] << 4) + thirdKey ^ (pair[0] >>> 5) + fourthKey;
                    pair[0] -= pair[1] + sum ^ (pair[1] << 4) + firstKey ^ (pair[1] >>> 5) + secondKey;
                    sum -= 40503;
                }
                // A decoded pair goes to the same two positions it was read from, then the cursor
                // moves on by two.
                int position = PairCipherState.index;
                out[position] = pair[0];
                out[position + 1] = pair[1];
                PairCipherState.index = position + 2;
            }
        }
    }

    /**
     * Returns its argument unchanged; apart from that it only advances the static counters.
     */
    public static View requireView(View view) {
        int next = flowCounter + 43;
        int current = flowState = next % 128;
        int after = current + 35;
        flowCounter = after % 128;
        if (after % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
                return view;
            } catch (Throwable e) {
                throw e;
            }
        }
        return view;
    }

    @Override
    public final View toView(Object object) {
        int next = flowState + 47;
        flowCounter = next % 128;
        boolean even = next % 2 == 0;
        View view = (View) object;
        requireView(view);
        if (even) {
            try {
                ((ViewVisibilityTracker) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int after = flowState + 99;
        flowCounter = after % 128;
        return view;
    }

    @Override
    public final WebViewTracker createViewHolder() {
        WebViewTrackerImpl holder = new WebViewTrackerImpl();
        int next = flowCounter + 103;
        flowState = next % 128;
        return holder;
    }

    @Override
    public final ViewStateHandler<WebView, View> getViewMapper() {
        int next = flowCounter + 117;
        flowState = next % 128;
        if (next % 2 != 0) {
            try {
                int zero = 56 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return this;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        found: {
            try {
                View target = findChildOfClass(view, trackedViewClass);
                if (target == null) {
                    break found;
                }
                markTracked(target);
                // Removal comes after markTracked. If marking throws, the listener stays on the
                // view and the error is reported instead.
                view.removeOnLayoutChangeListener(this);
            } catch (Throwable e) {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                // Any failure in the search or the marking is passed to ErrorReporter with the
                // final flag false, and the method returns without touching the counters below.
                ErrorReporter.report(decryptString("",
                        20 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)).intern(),
                        decryptString("",
                        (ViewConfiguration.getDoubleTapTimeout() >> 16) + 23).intern(), e, false);
                return;
            }
            int next = flowCounter + 43;
            flowState = next % 128;
        }
        int last = flowCounter + 15;
        flowState = last % 128;
    }

    @Override
    public final void bindView(Object object, List list) {
        int next = flowCounter + 31;
        flowState = next % 128;
        boolean odd = next % 2 != 0;
        collectWebViews((View) object, list);
        if (odd) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Repeat calls for a view already in the map skip both the put and onViewFound. The id given
     * to onViewFound is the view's hashCode in hex, for example 255 becomes "ff".
     */
    public final void markTracked(View view) {
        Boolean tracked = Boolean.TRUE;
        if (!trackedViews.containsKey(view)) {
            int next = flowCounter + 117;
            flowState = next % 128;
            if (next % 2 != 0) {
                trackedViews.put(view, tracked);
                onViewFound(view, Integer.toHexString(view.hashCode()));
                try {
                    int zero = 69 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                trackedViews.put(view, tracked);
                onViewFound(view, Integer.toHexString(view.hashCode()));
            }
        }
        int after = flowCounter + 27;
        flowState = after % 128;
        if (after % 2 != 0) {
            try {
                ((ViewVisibilityTracker) null).superHashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    // Depth-first search for a descendant assignable to the given class.
    public final View findChildOfClass(View view, Class viewClass) {
        // Only descendants are tested, never the view passed in, and a non-ViewGroup returns null
        // at once. The order is pre-order: each child is tested before its own subtree, and an
        // earlier sibling's subtree before a later sibling. For example, if child A has a matching
        // grandchild X and the later child B matches, X is returned. If a ViewGroup has children
        // and viewClass is null, isAssignableFrom throws.
        int next = flowCounter + 39;
        flowState = next % 128;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int index = 0; index < group.getChildCount(); index++) {
                int step = flowCounter + 3;
                flowState = step % 128;
                View child;
                if (step % 2 != 0) {
                    child = group.getChildAt(index);
                    boolean matches = viewClass.isAssignableFrom(child.getClass());
                    int result;
                    try {
                        int length = ((Object[]) null).length;
                        result = matches ? 1 : 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (result != 0) {
                        return child;
                    }
                } else {
                    child = group.getChildAt(index);
                    if (viewClass.isAssignableFrom(child.getClass())) {
                        return child;
                    }
                }
                // The recursion goes as deep as the hierarchy below the child, one stack frame per
                // level.
                View found = findChildOfClass(child, viewClass);
                if (found != null) {
                    int hit = flowCounter + 57;
                    flowState = hit % 128;
                    return found;
                }
            }
        }
        return null;
    }

    // Depth-first search for a descendant whose class name starts with the prefix.
    public final View findChildByClassName(View view, String prefix) {
        // Walks in the same pre-order as findChildOfClass, but tests the fully qualified name from
        // getName against the prefix, so the prefix must include the package. A null prefix makes
        // startsWith throw once a child is reached.
        int next = flowState + 35;
        flowCounter = next % 128;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int index = 0; index < group.getChildCount(); index++) {
                int step = flowCounter + 113;
                flowState = step % 128;
                View child;
                match: {
                    if (step % 2 != 0) {
                        child = group.getChildAt(index);
                        boolean startsWith = child.getClass().getName().startsWith(prefix);
                        int result;
                        try {
                            int zero = 11 / 0;
                            result = startsWith ? 30 : 84;
                        } catch (Throwable e) {
                            throw e;
                        }
                        if (result == 84) {
                            break match;
                        }
                    } else {
                        child = group.getChildAt(index);
                        if (!child.getClass().getName().startsWith(prefix)) {
                            break match;
                        }
                    }
                    int hit = flowCounter + 83;
                    flowState = hit % 128;
                    if (hit % 2 != 0) {
                        try {
                            int length = ((Object[]) null).length;
                            return child;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    return child;
                }
                // The recursion only runs for children whose name did not match; a matching child
                // is returned before its own descendants are searched.
                View found = findChildByClassName(child, prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Delegates to ViewSearch.collect with WebView.class and the config's name field read through
     * searchClassName. The views it finds are added to the caller's list.
     */
    public final void collectWebViews(View view, List<WebView> webViews) {
        int next = flowCounter + 89;
        flowState = next % 128;
        ViewSearch.collect(view, WebView.class, TrackerConfig.searchClassName(config), true, false, null, webViews);
        int after = flowState + 39;
        flowCounter = after % 128;
        if (after % 2 == 0) {
            try {
                ((ViewVisibilityTracker) null).superHashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Called from init only after the class name has resolved, so the monitor never sees a tracker
     * whose trackedViewClass is unset.
     */
    public final void register() {
        int next = flowCounter + 17;
        flowState = next % 128;
        if (next % 2 != 0) {
            ViewHierarchyMonitor.getInstance().addListener(this);
            try {
                int zero = 31 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            ViewHierarchyMonitor.getInstance().addListener(this);
        }
        int after = flowCounter + 125;
        flowState = after % 128;
    }

    @Override
    public final void onViewDetached(View view) {
        int next = flowState + 55;
        flowCounter = next % 128;
        View target = findChildOfClass(view, trackedViewClass);
        if (target != null) {
            int step = flowState + 17;
            flowCounter = step % 128;
            if (step % 2 != 0) {
                if (trackedViews.remove(target) != null) {
                    onViewLost(view);
                }
            } else {
                Object removed = trackedViews.remove(target);
                try {
                    int zero = 52 / 0;
                } catch (Throwable e) {
                    throw e;
                }
                if (removed != null) {
                    onViewLost(view);
                }
            }
        }
        int after = flowState + 113;
        flowCounter = after % 128;
    }

    /**
     * The new config goes both to the base class through setConfig and into this class's config
     * field, which the search helpers read.
     */
    public final void init(JSONObject json) {
        TrackerConfig trackerConfig = new TrackerConfig(json);
        setConfig(trackerConfig);
        config = trackerConfig;
        try {
            // Class.forName loads and initializes the class by name. A JSON without the key gives
            // optString's default value, which names no class, so that case ends in the logging
            // branch below.
            trackedViewClass = Class.forName(TrackerConfig.getClassName(trackerConfig));
        } catch (ClassNotFoundException e) {
            // The log message is the configured class name followed by the exception's message.
            // The method then returns without registering, so this tracker gets no hierarchy
            // events.
            Logger.logError(decryptString("",
                    19 - TextUtils.getCapsMode("", 0, 0)).intern(),
                    new StringBuilder()
                    .append(decryptString("",
                    (ViewConfiguration.getWindowTouchSlop() >> 8) + 31).intern()).append(TrackerConfig.getClassName(trackerConfig))
                    .append(decryptString("", 2 - View.getDefaultSize(0, 0)).intern()).append(e.getLocalizedMessage())
                    .toString());
            return;
        }
        int state = flowState;
        int next = state + 15;
        flowCounter = next % 128;
        int after = state + 13;
        flowCounter = after % 128;
        register();
    }

    /**
     * Setting the callback to null and removing the monitor listener are the only steps here.
     * trackedViews is not cleared, and layout listeners already added to candidate views stay in
     * place.
     */
    public final void stopTracking() {
        int next = flowState + 19;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            setCallback(null);
            ViewHierarchyMonitor.getInstance().removeListener(this);
        } else {
            setCallback(null);
            ViewHierarchyMonitor.getInstance().removeListener(this);
            try {
                ((ViewVisibilityTracker) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public final void onViewAttached(View view) {
        int next = flowCounter + 109;
        flowState = next % 128;
        View target = findChildOfClass(view, trackedViewClass);
        if (target != null) {
            markTracked(target);
            int after = flowState + 87;
            flowCounter = after % 128;
            return;
        }
        // TextUtils.isEmpty is true for both null and empty, so a config without a prefix never
        // reaches findChildByClassName.
        if (!TextUtils.isEmpty(TrackerConfig.getClassNamePrefix(config))) {
            int step = flowState + 79;
            flowCounter = step % 128;
            View candidate = findChildByClassName(view, TrackerConfig.getClassNamePrefix(config));
            if (candidate != null) {
                int hit = flowCounter + 31;
                flowState = hit % 128;
                boolean odd = hit % 2 != 0;
                // Wait for layout before looking for the tracked view inside the candidate.
                candidate.addOnLayoutChangeListener(this);
                if (odd) {
                    try {
                        int zero = 37 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
        }
    }

    /**
     * Adds the tracked class name, its name prefix and the name used for the WebView search to the
     * base config. Its static getters take the instance as a parameter instead of reading this.
     */
    public static final class TrackerConfig extends BaseTracker.BaseConfig {
        /**
         * decryptXor uses this key as a multiplier for each position.
         */
        public static long xorKey = 2796402707147508866L;
        public static int configFlowState;
        public static int configFlowCounter = 1;
        /**
         * decryptBlocks clones this array before use, so mixKey's changes never reach the static
         * field.
         */
        public static int[] blockKey = {};
        public String className;
        public String name;
        public String classNamePrefix;

        public TrackerConfig() {}

        /**
         * Returns the name field, not className. collectWebViews passes it on to
         * ViewSearch.collect.
         */
        public static String searchClassName(TrackerConfig trackerConfig) {
            int next = configFlowState + 5;
            int current = configFlowCounter = next % 128;
            String name = trackerConfig.name;
            int after = current + 17;
            configFlowState = after % 128;
            return name;
        }

        public static String getClassNamePrefix(TrackerConfig trackerConfig) {
            int counter = configFlowCounter;
            int next = counter + 23;
            configFlowState = next % 128;
            boolean odd = next % 2 != 0;
            String prefix = trackerConfig.classNamePrefix;
            if (odd) {
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            }
            counter += 95;
            configFlowState = counter % 128;
            return prefix;
        }

        // Decodes a string stored as 32-bit words with a 16-round Feistel cipher.
        public static String decryptBlocks(int[] data, int length) {
            synchronized (BlockCipherState.lock) {
                char[] block = new char[4];
                char[] out = new char[data.length << 1];
                int[] key = (int[]) blockKey.clone();
                BlockCipherState.index = 0;
                while (true) {
                    int index = BlockCipherState.index;
                    if (index >= data.length) {
                        return new String(out, 0, length);
                    }
                    // The char casts keep the low 16 bits, so block[0] and block[1] are the high
                    // and low halves of data[index], and left rebuilds that int. For example,
                    // 0x00410042 gives 0x0041 and 0x0042, and left is 0x00410042 again.
                    block[0] = (char) (data[index] >> 16);
                    block[1] = (char) data[index];
                    block[2] = (char) (data[index + 1] >> 16);
                    index++;
                    block[3] = (char) data[index];
                    BlockCipherState.left = (block[0] << 16) + block[1];
                    BlockCipherState.right = (block[2] << 16) + block[3];
                    BlockCipherState.mixKey(key);
                    for (int round = 0; round < 16; round++) {
                        BlockCipherState.right = BlockCipherState.roundFunction(BlockCipherState.left ^= key[round]) ^ BlockCipherState.right;
                        int swap = BlockCipherState.left;
                        BlockCipherState.left = BlockCipherState.right;
                        BlockCipherState.right = swap;
                    }
                    // This swap undoes the last round's swap. The halves are then XORed with
                    // key[17] and key[16] before being split back into chars.
                    int swap = BlockCipherState.left;
                    BlockCipherState.left = BlockCipherState.right;
                    BlockCipherState.right = swap;
                    BlockCipherState.right = swap ^ key[16];
                    BlockCipherState.left ^= key[17];
                    int left = BlockCipherState.left;
                    block[0] = (char) (left >>> 16);
                    block[1] = (char) left;
                    int right = BlockCipherState.right;
                    block[2] = (char) (right >>> 16);
                    block[3] = (char) right;
                    BlockCipherState.mixKey(key);
                    int position = BlockCipherState.index;
                    // The cursor moves by two ints per block, and each int yields two chars, so a
                    // block's output starts at index times two. The block read at index 2 fills
                    // chars 4 to 7.
                    out[position << 1] = block[0];
                    out[(position << 1) + 1] = block[1];
                    out[(position << 1) + 2] = block[2];
                    out[(position << 1) + 3] = block[3];
                    BlockCipherState.index = position + 2;
                }
            }
        }

        // Decodes a string by XOR against its four-character header and the key.
        public static String decryptXor(String text, int length) {
            char[] chars = (char[]) (text != null ? text.toCharArray() : text);
            synchronized (XorCipherState.lock) {
                char[] out = XorCipherState.prepare(xorKey, chars, length);
                XorCipherState.index = 4;
                while (true) {
                    int index = XorCipherState.index;
                    if (index >= out.length) {
                        return new String(out, 4, out.length - 4);
                    }
                    index -= 4;
                    XorCipherState.offset = index;
                    int current = XorCipherState.index;
                    // The XOR mixes in one of the four header chars, chosen by index modulo 4, and
                    // the low 16 bits of offset times xorKey. For index 6 that is out[2] and the
                    // low bits of 2 * xorKey. The product is computed as a long and narrowed
                    // through int to char.
                    out[current] = (char) (int) (out[current] ^ out[current % 4] ^ XorCipherState.offset * xorKey);
                    XorCipherState.index++;
                }
            }
        }

        /**
         * Returns the className field that init passes to Class.forName and prints in its log
         * message.
         */
        public static String getClassName(TrackerConfig trackerConfig) {
            int counter = configFlowCounter;
            int next = counter + 3;
            configFlowState = next % 128;
            String className = trackerConfig.className;
            int after = counter + 97;
            configFlowState = after % 128;
            if (after % 2 != 0) {
                try {
                    int length = ((Object[]) null).length;
                    return className;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return className;
        }

        /**
         * Each setter returns this so calls can be chained.
         */
        public final TrackerConfig setClassName(String className) {
            int state = configFlowState;
            int next = state + 105;
            configFlowCounter = next % 128;
            if (next % 2 != 0) {
                this.className = className;
            } else {
                this.className = className;
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            }
            state += 57;
            configFlowCounter = state % 128;
            return this;
        }

        public final TrackerConfig setName(String name) {
            int counter = configFlowCounter;
            int next = counter + 65;
            configFlowState = next % 128;
            this.name = name;
            int after = counter + 79;
            configFlowState = after % 128;
            if (after % 2 == 0) {
                return this;
            }
            try {
                int length = ((Object[]) null).length;
                return this;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * No check is made here; onViewAttached later treats a null or empty prefix as no prefix.
         */
        public final TrackerConfig setClassNamePrefix(String prefix) {
            int next = configFlowState + 91;
            int current = configFlowCounter = next % 128;
            classNamePrefix = prefix;
            int after = current + 87;
            configFlowState = after % 128;
            return this;
        }

        /**
         * Missing keys fall back to optString's empty default and optBoolean's false, except the
         * enabled flag, which defaults to true. Auto-detect and debug mode are always false,
         * whatever the JSON holds.
         */
        public TrackerConfig(JSONObject json) {
            setName(json.optString(decryptXor("",
                    ExpandableListView.getPackedPositionGroup(0L)).intern()));
            setClassName(json.optString(decryptBlocks(new int[]{}, 12 - TextUtils.lastIndexOf("", '0', 0)).intern()));
            setClassNamePrefix(json.optString(decryptBlocks(new int[]{}, 16 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern()));
            setIdentifier(json.optString(decryptBlocks(new int[]{},
                    KeyEvent.getDeadChar(0, 0) + 10).intern()));
            setAutoDetect(false);
            // hasSource is true when the first value is a non-empty string or when either of the
            // two flags is true.
            setHasSource(!TextUtils.isEmpty(json.optString(decryptBlocks(new int[]{}, 10 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern()))
                    || json.optBoolean(decryptBlocks(new int[]{}, View.combineMeasuredStates(0, 0) + 16).intern())
                    || json.optBoolean(decryptBlocks(new int[]{}, TextUtils.getCapsMode("", 0, 0) + 18)
                    .intern()));
            setStrictMatch(json.optBoolean(decryptBlocks(new int[]{}, TextUtils.indexOf("", '0', 0) + 17).intern()));
            int[] encoded = {};
            float scrollFriction = ViewConfiguration.getScrollFriction();
            // An empty value leaves the excluded names null. Otherwise the string is split with
            // String.split, which reads the separator as a regex and drops trailing empty pieces.
            // Arrays.asList wraps the result in a fixed-size list.
            setExcludedNames(TextUtils.isEmpty(json.optString(decryptBlocks(encoded, (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 8)
                    .intern())) ? null
                    : Arrays.asList(json.optString(decryptBlocks(new int[]{}, ImageFormat.getBitsPerPixel(0) + 10).intern())
                    .split(decryptBlocks(new int[]{}, 1 - Color.blue(0)).intern())));
            long elapsedRealtime = SystemClock.elapsedRealtime();
            setEnabled(json.optBoolean(decryptXor("",
                    (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1).intern(), true));
            setDebugMode(false);
            setTrackClicks(json.optBoolean(decryptXor("",
                    ViewConfiguration.getLongPressTimeout() >> 16).intern()));
            setTrackImpressions(json.optBoolean(decryptBlocks(new int[]{}, 17 - (KeyEvent.getMaxKeyCode() >> 16)).intern()));
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            setTrackMetadata(json.optBoolean(decryptXor("",
                    complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1).intern()));
        }
    }

    /**
     * Calls the superclass hashCode directly, so any hashCode override in this class would be
     * bypassed.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}

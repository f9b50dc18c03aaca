/*
 * Exposes a script-facing object that holds a target class, a count, a flag and a list of classes,
 * layered on the mask, flags and option settings kept by BridgeBase. ScriptBridge.invoke maps a
 * method name to a getter or to configure, which rebuilds all state in one call, and passes
 * unknown names to the base class. The nested Builder owns one ScriptBridge, changes it through
 * chained setters or through its own name-based invoke, and build hands back that same instance.
 * Static counters shared by every instance are advanced on each call. Both string decoders keep
 * their loop position in shared static state, so each runs under a lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Name-dispatched bridge whose fields start at their reset values, flag true and list empty, from
 * the moment it is constructed.
 */
public class ScriptBridge extends BridgeBase {
    /**
     * Subtracted from every table lookup in decrypt to give the output character.
     */
    public static int decodeShift = 111;
    /**
     * Used only when decodeFromBytes is false; it selects the chars argument over the int array.
     */
    public static boolean decodeFromChars = true;
    /**
     * Checked first in decrypt, so when it is set the byte source wins over both other inputs.
     */
    public static boolean decodeFromBytes = true;
    // Branch counters advanced on every call; some parities lead into deliberate throws.
    public static int branchState;
    public static int branchToggle = 1;
    /**
     * decrypt indexes this table with each input element after adjusting that element by the
     * offset.
     */
    public static char[] decodeTable = {};
    public Class targetClass;
    public int count;
    public boolean flag;
    /**
     * Created once and only cleared in place, never replaced, so every list reference handed out
     * stays live and sees later additions.
     */
    public List<Class> classList = new ArrayList<>();

    public ScriptBridge() {
        // Puts a new object in the same state that reset produces, so a fresh bridge has flag true
        // instead of the Java default false.
        reset();
    }

    /**
     * Static write path the Builder uses to set the target class; it returns the value it was
     * given.
     */
    public static Class assignTargetClass(ScriptBridge bridge, Class targetClass) {
        int seed = branchState + 89;
        branchToggle = seed % 128;
        bridge.targetClass = targetClass;
        if (seed % 2 == 0) {
            try {
                int trap = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return targetClass;
    }

    // Decodes a string by reversing the input and mapping each element through the decode table.
    public static String decrypt(int offset, int[] codes, String chars, String byteSource) {
        try {
            byte[] bytes = byteSource != null ? byteSource.getBytes("") : null;
            char[] charArray = chars != null ? chars.toCharArray() : null;
            String result;
            // DecodeState.length and DecodeState.index are shared static fields, so without this
            // lock two concurrent calls would overwrite each other's loop position.
            synchronized (DecodeState.lock) {
                char[] table = decodeTable;
                int shift = decodeShift;
                // Source precedence is bytes, then chars, then the int codes; only one input is
                // read per call.
                if (decodeFromBytes) {
                    char[] out = new char[DecodeState.length = bytes.length];
                    DecodeState.index = 0;
                    while (DecodeState.index < DecodeState.length) {
                        int position = DecodeState.index;
                        // Output slot i reads input element length-1-i, so the result comes out
                        // reversed. For input a, b, c, out[0] comes from c, out[1] from b and
                        // out[2] from a. This byte branch adds the offset, while the other two
                        // branches subtract it.
                        out[position] = (char) (table[bytes[DecodeState.length - 1 - position] + offset] - shift);
                        DecodeState.index = position + 1;
                    }
                    return new String(out);
                }
                if (decodeFromChars) {
                    char[] out = new char[DecodeState.length = charArray.length];
                    DecodeState.index = 0;
                    while (DecodeState.index < DecodeState.length) {
                        int position = DecodeState.index;
                        out[position] = (char) (table[charArray[DecodeState.length - 1 - position] - offset] - shift);
                        DecodeState.index = position + 1;
                    }
                    return new String(out);
                }
                char[] out = new char[DecodeState.length = codes.length];
                DecodeState.index = 0;
                while (DecodeState.index < DecodeState.length) {
                    int position = DecodeState.index;
                    out[position] = (char) (table[codes[DecodeState.length - 1 - position] - offset] - shift);
                    DecodeState.index = position + 1;
                }
                result = new String(out);
            }
            return result;
        } catch (Throwable thrown) {
            // Passes checked exceptions, such as those getBytes can raise, on to the caller
            // without wrapping them or declaring them.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Returns the live list rather than a copy, so Builder.addClass can append straight into the
     * bridge's state.
     */
    public static List classListOf(ScriptBridge bridge) {
        int seed = branchToggle + 1;
        branchState = seed % 128;
        List<Class> classes = bridge.classList;
        if (seed % 2 != 0) {
            try {
                ((ScriptBridge) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        return classes;
    }

    /**
     * Static write path for the flag used by Builder.setFlag; it echoes the argument back.
     */
    public static boolean assignFlag(ScriptBridge bridge, boolean flag) {
        int state = branchState;
        branchToggle = (state + 77) % 128;
        bridge.flag = flag;
        branchToggle = (state + 1) % 128;
        return flag;
    }

    /**
     * Static write path for the count used by Builder.setCount; it echoes the argument back.
     */
    public static int assignCount(ScriptBridge bridge, int count) {
        int seed = branchState + 115;
        branchToggle = seed % 128;
        bridge.count = count;
        if (seed % 2 == 0) {
            try {
                int trap = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return count;
    }

    @Override
    public final void reset() {
        branchToggle = (branchState + 11) % 128;
        super.reset();
        this.targetClass = null;
        this.count = 0;
        this.flag = true;
        this.classList.clear();
        branchToggle = (branchState + 75) % 128;
    }

    public final int getCount() {
        int toggle = branchToggle;
        branchState = (toggle + 65) % 128;
        int value = this.count;
        int next = toggle + 17;
        branchState = next % 128;
        if (next % 2 != 0) {
            try {
                int trap = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return value;
    }

    public final boolean isFlag() {
        int toggle = branchToggle = (branchState + 15) % 128;
        boolean value = this.flag;
        branchState = (toggle + 19) % 128;
        return value;
    }

    /**
     * Hands out the field itself, so a caller that edits the result edits this bridge.
     */
    public final List<Class> getClassList() {
        int toggle = branchToggle;
        branchState = (toggle + 13) % 128;
        List<Class> value = this.classList;
        int next = toggle + 17;
        branchState = next % 128;
        if (next % 2 != 0) {
            try {
                int trap = 32 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return value;
    }

    public final Class getTargetClass() {
        int state = branchState;
        branchToggle = (state + 3) % 128;
        Class value = this.targetClass;
        branchToggle = (state + 25) % 128;
        return value;
    }

    @Override
    public final Object invoke(String name, List<Object> list, EventCallback eventCallback, ScriptHost scriptHost) {
        int seed = branchState + 31;
        branchToggle = seed % 128;
        int hash = name.hashCode();
        if (seed % 2 == 0) {
            try {
                int trap = 61 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int action;
        // The hash only narrows the choice; equals against the decoded name confirms it, because
        // two different strings can share a hash code.
        switch (hash) {
            case 463659024:
                // Each expected name is decoded at call time, with its offset computed from a
                // platform call, and interned before the comparison.
                action = name.equals(decrypt(View.getDefaultSize(0, 0) + 127, null, null, "").intern()) ? 4 : -1;
                break;
            case 206689723:
                action = name.equals(decrypt(127 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), null, null,
                        "").intern()) ? 0 : -1;
                break;
            case -514282226: {
                long threadTime = SystemClock.currentThreadTimeMillis();
                action = name.equals(decrypt(128 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1), null, null,
                        "").intern()) ? 2 : -1;
                break;
            }
            case -1694235413:
                if (name.equals(decrypt(ImageFormat.getBitsPerPixel(0) + 128, null, null, "").intern())) {
                    int next = branchState + 53;
                    branchToggle = next % 128;
                    action = 3;
                } else {
                    action = -1;
                }
                break;
            case -1697766748: {
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                action = name.equals(decrypt(127 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1), null, null,
                        "").intern()) ? 1 : -1;
                break;
            }
            default:
                action = -1;
                break;
        }
        switch (action) {
            case 0: {
                // Arguments are read by position in configure's parameter order: class, count,
                // flag, mask, flags, option and option value at indices 0 to 6.
                configure(ScriptArgs.argument(list, 0, Class.class), ScriptArgs.argument(list, 1, Integer.class).intValue(),
                        ScriptArgs.argument(list, 2, Boolean.class).booleanValue(), ScriptArgs.argument(list, 3, Integer.class).intValue(),
                        ScriptArgs.argument(list, 4, Integer.class).intValue(), ScriptArgs.argument(list, 5, Boolean.class).booleanValue(),
                        ScriptArgs.argument(list, 6, Integer.class).intValue());
                int next = branchToggle + 105;
                branchState = next % 128;
                if (next % 2 != 0) {
                    try {
                        ((ScriptBridge) null).superHashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                // configure has no result, so the script receives null.
                return null;
            }
            case 1:
                // Actions 1 to 4 return the current field values. The count and flag are boxed,
                // and the class list is the live list.
                return getTargetClass();
            case 2:
                return getCount();
            case 3:
                return isFlag();
            case 4:
                return getClassList();
            default:
                // Unmatched names, including a hash match whose equals test failed (action -1),
                // fall through to the base dispatcher.
                return super.invoke(name, list, eventCallback, scriptHost);
        }
    }

    /**
     * Replaces all state at once. The order matters: reset runs first so the old class list and
     * fields are gone, and the new values are written afterwards. Doing it the other way round
     * would wipe them. The class list always ends up empty after this call.
     */
    public final void configure(Class targetClass, int count, boolean flag, int mask, int flags, boolean option,
            int optionValue) {
        branchToggle = (branchState + 107) % 128;
        reset();
        super.setBaseOptions(mask, flags, option, optionValue);
        this.targetClass = targetClass;
        this.count = count;
        this.flag = flag;
        branchState = (branchToggle + 81) % 128;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Every setter changes the one bridge created with this builder and returns this for chaining.
     * build returns that same object, so calls made after build still change a bridge that was
     * already returned.
     */
    public static final class Builder extends BridgeBase.BaseBuilder implements ScriptInvokable {
        public static int builderState;
        public static int builderToggle = 1;
        public static int[] keyTable = {};
        public ScriptBridge bridge = new ScriptBridge();

        // Decodes packed character data with a 16-round Feistel network keyed by keyTable.
        public static String decode(int[] data, int length) {
            synchronized (FeistelState.lock) {
                char[] block = new char[4];
                // Each pair of ints becomes four 16-bit chars, so the buffer has room for twice
                // data.length characters. The length argument then trims the result.
                char[] out = new char[data.length << 1];
                // The schedule is permuted per block, so it works on a copy and keyTable itself
                // keeps its starting order for the next call.
                int[] keys = keyTable.clone();
                FeistelState.index = 0;
                while (true) {
                    int position = FeistelState.index;
                    // Ends once every int has been consumed and returns only the first length
                    // chars of the buffer.
                    if (position >= data.length) {
                        return new String(out, 0, length);
                    }
                    // Two ints form one 64-bit block: the high and low 16 bits of data[position]
                    // and data[position + 1] become four chars. An odd data length would make the
                    // read of data[position + 1] go past the end.
                    block[0] = (char) (data[position] >> 16);
                    block[1] = (char) data[position];
                    block[2] = (char) (data[position + 1] >> 16);
                    position++;
                    block[3] = (char) data[position];
                    FeistelState.left = (block[0] << 16) + block[1];
                    FeistelState.right = (block[2] << 16) + block[3];
                    // The key array is permuted before and after each block, so every block is
                    // processed with a different schedule.
                    FeistelState.permuteKeys(keys);
                    for (int round = 0; round < 16; round++) {
                        // Each round XORs left with round key keys[round], runs it through
                        // roundFunction, XORs that into right and then swaps the halves. Sixteen
                        // rounds use keys 0 to 15.
                        FeistelState.right = FeistelState.roundFunction(FeistelState.left ^= keys[round]) ^ FeistelState.right;
                        int swap = FeistelState.left;
                        FeistelState.left = FeistelState.right;
                        FeistelState.right = swap;
                    }
                    // Undoes the last in-loop swap, then whitens right with keys[16] and left with
                    // keys[17].
                    int swap = FeistelState.left;
                    FeistelState.left = FeistelState.right;
                    FeistelState.right = swap;
                    FeistelState.right = swap ^ keys[16];
                    FeistelState.left ^= keys[17];
                    int left = FeistelState.left;
                    block[0] = (char) (left >>> 16);
                    block[1] = (char) left;
                    int right = FeistelState.right;
                    block[2] = (char) (right >>> 16);
                    block[3] = (char) right;
                    FeistelState.permuteKeys(keys);
                    int outIndex = FeistelState.index;
                    out[outIndex << 1] = block[0];
                    out[(outIndex << 1) + 1] = block[1];
                    out[(outIndex << 1) + 2] = block[2];
                    out[(outIndex << 1) + 3] = block[3];
                    // The index advances two ints per block, and the output offset is index times
                    // two. For example, index 2 writes out[4] to out[7].
                    FeistelState.index = outIndex + 2;
                }
            }
        }

        /**
         * Restores the wrapped bridge to its reset values and returns this for chaining.
         */
        public final Builder reset() {
            int seed = builderState + 9;
            builderToggle = seed % 128;
            if (seed % 2 == 0) {
                bridge.reset();
                try {
                    ((Builder) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                bridge.reset();
            }
            int next = builderState + 95;
            builderToggle = next % 128;
            if (next % 2 == 0) {
                try {
                    int trap = 7 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return this;
        }

        /**
         * Stores the count on the wrapped bridge through the static accessor.
         */
        public final Builder setCount(int count) {
            builderToggle = (builderState + 43) % 128;
            ScriptBridge.assignCount(bridge, count);
            int next = builderState + 23;
            builderToggle = next % 128;
            if (next % 2 != 0) {
                return this;
            }
            try {
                int trap = ((Object[]) null).length;
                return this;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Stores the flag on the wrapped bridge through the static accessor.
         */
        public final Builder setFlag(boolean flag) {
            builderToggle = (builderState + 29) % 128;
            ScriptBridge.assignFlag(bridge, flag);
            builderToggle = (builderState + 89) % 128;
            return this;
        }

        /**
         * Appends to the bridge's live class list. Duplicates and nulls are kept as given, since
         * the list is a plain ArrayList.
         */
        public final Builder addClass(Class cls) {
            int seed = builderState + 67;
            builderToggle = seed % 128;
            if (seed % 2 != 0) {
                ScriptBridge.classListOf(bridge).add(cls);
            } else {
                ScriptBridge.classListOf(bridge).add(cls);
                try {
                    ((Builder) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            }
            int next = builderToggle + 19;
            builderState = next % 128;
            if (next % 2 != 0) {
                try {
                    int trap = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return this;
        }

        /**
         * Writes both option fields straight into the inherited BridgeBase fields of the wrapped
         * bridge.
         */
        public final Builder setOptions(boolean option, int optionValue) {
            int state = builderState;
            int seed = state + 19;
            builderToggle = seed % 128;
            if (seed % 2 == 0) {
                BridgeBase base = this.bridge;
                base.option = option;
                base.optionValue = optionValue;
                try {
                    int trap = 31 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                BridgeBase base = this.bridge;
                base.option = option;
                base.optionValue = optionValue;
            }
            state += 77;
            builderToggle = state % 128;
            return this;
        }

        /**
         * ORs the new bits into the existing flags, so calls accumulate. For example, 0b01
         * followed by 0b10 leaves 0b11.
         */
        public final Builder addFlags(int flags) {
            int state = builderState = (builderToggle + 5) % 128;
            BridgeBase base = this.bridge;
            base.flags = flags | base.flags;
            int next = state + 83;
            builderToggle = next % 128;
            if (next % 2 == 0) {
                try {
                    int trap = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return this;
        }

        @Override
        public final Object invoke(String name, List<Object> list, EventCallback eventCallback, ScriptHost scriptHost) {
            int hash = name.hashCode();
            // Starts at 6 (addClass). The 1067445448 case breaks without reassigning it when its
            // name matches, so that name means addClass.
            int action = 6;
            switch (hash) {
                case -1347544616:
                    if (name.equals(decode(new int[]{}, 18 - Drawable.resolveOpacity(0, 0)).intern())) {
                        int state = builderState;
                        builderToggle = (state + 105) % 128;
                        builderToggle = (state + 77) % 128;
                        action = 2;
                        break;
                    }
                    action = -1;
                    break;
                case -923635536:
                    if (!name.equals(decode(new int[]{}, ExpandableListView.getPackedPositionType(0L) + 13).intern())) {
                        action = -1;
                        break;
                    }
                    action = 0;
                    break;
                case -216533736:
                    if (name.equals(decode(new int[]{},
                            (ViewConfiguration.getScrollDefaultDelay() >> 16) + 10).intern())) {
                        builderToggle = (builderState + 99) % 128;
                        action = 1;
                        break;
                    }
                    action = -1;
                    break;
                case 94094958: {
                    if (!name.equals(decode(new int[]{},
                            (ViewConfiguration.getFadingEdgeLength() >> 16) + 5).intern())) {
                        action = -1;
                        break;
                    }
                    int next = builderState + 31;
                    builderToggle = next % 128;
                    if (next % 2 == 0) {
                        action = 8;
                        break;
                    }
                    action = 8;
                    break;
                }
                case 108404047:
                    if (name.equals(decode(new int[]{},
                            TextUtils.lastIndexOf("", '0', 0, 0) + 6).intern())) {
                        action = 7;
                        break;
                    }
                    action = -1;
                    break;
                case 387034026:
                    if (!name.equals(decode(new int[]{}, Color.rgb(0, 0, 0) + 16777234).intern())) {
                        action = -1;
                        break;
                    }
                    action = 5;
                    break;
                case 391966482:
                    if (!name.equals(decode(new int[]{},
                            20 - TextUtils.indexOf("", '0', 0)).intern())) {
                        action = -1;
                        break;
                    }
                    action = 3;
                    break;
                case 1067445448:
                    if (name.equals(decode(new int[]{}, 14 - TextUtils.lastIndexOf("", '0')).intern())) {
                        break;
                    }
                    action = -1;
                    break;
                case 1423210564:
                    if (name.equals(decode(new int[]{},
                            20 - TextUtils.indexOf("", '0', 0, 0)).intern())) {
                        action = 4;
                        break;
                    }
                    action = -1;
                    break;
                default:
                    action = -1;
                    break;
            }
            switch (action) {
                case 0:
                    return setTargetClass(ScriptArgs.argument(list, 0, Class.class));
                case 1:
                    setCount(ScriptArgs.argument(list, 0, Integer.class).intValue());
                    return this;
                case 2:
                    setFlag(ScriptArgs.argument(list, 0, Boolean.class).booleanValue());
                    return this;
                case 3:
                    return addMask(ScriptArgs.argument(list, 0, Integer.class).intValue());
                case 4:
                    return addFlags(ScriptArgs.argument(list, 0, Integer.class).intValue());
                case 5: {
                    boolean option = ScriptArgs.argument(list, 0, Boolean.class).booleanValue();
                    int optionValue;
                    // The second argument is optional; when only one argument is given, the option
                    // value is -1.
                    if (list.size() > 1) {
                        builderState = (builderToggle + 49) % 128;
                        optionValue = ScriptArgs.argument(list, 1, Integer.class).intValue();
                    } else {
                        optionValue = -1;
                    }
                    setOptions(option, optionValue);
                    return this;
                }
                case 6:
                    addClass(ScriptArgs.argument(list, 0, Class.class));
                    return this;
                case 7:
                    reset();
                    builderToggle = (builderState + 87) % 128;
                    return this;
                case 8:
                    return build();
                default:
                    // Unmatched names return null here, unlike the outer class, which hands them
                    // to its base.
                    return null;
            }
        }

        /**
         * Stores the target class on the wrapped bridge through the static accessor.
         */
        public final Builder setTargetClass(Class targetClass) {
            builderToggle = (builderState + 101) % 128;
            ScriptBridge.assignTargetClass(bridge, targetClass);
            builderToggle = (builderState + 77) % 128;
            return this;
        }

        /**
         * ORs into the existing mask, so repeated calls only add bits.
         */
        public final Builder addMask(int mask) {
            int state = builderState = (builderToggle + 103) % 128;
            BridgeBase base = this.bridge;
            base.mask = mask | base.mask;
            int next = state + 87;
            builderToggle = next % 128;
            if (next % 2 == 0) {
                try {
                    ((Builder) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            }
            return this;
        }

        /**
         * Returns the wrapped instance itself, not a copy, so the builder and the caller share it.
         */
        public final ScriptBridge build() {
            int seed = builderState + 89;
            builderToggle = seed % 128;
            ScriptBridge result;
            if (seed % 2 == 0) {
                result = this.bridge;
                try {
                    int trap = 0 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                result = this.bridge;
            }
            return result;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

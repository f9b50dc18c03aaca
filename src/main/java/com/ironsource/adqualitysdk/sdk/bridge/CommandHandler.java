/*
 * Static handlers unpack a positional argument list through Args and turn it into task operations.
 * Some post, flush or remove a BaseTask on a ComponentHost, some schedule it through
 * ActivityEventHandler, and some build an ExecuteTask or ScriptInvoker for a GroupConfig looked up
 * by name. Every handler except decode reads and rewrites the shared static counters flowCounter
 * and flowSeed. The parity of the counter sum picks between branches, so results can depend on
 * earlier calls in the same process. decode keeps its working index in PairDecoderState under that
 * class's lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.drawable.Drawable;
import android.view.KeyEvent;

import java.util.List;

public final class CommandHandler extends Args {
    /**
     * Key characters mixed into every decode round: key2 and key3 change the second character of a
     * pair, and key0 and key1 change the first.
     */
    public static char key0 = '\u148c';
    public static char key1 = '\ud69a';
    public static char key2 = '\u8848';
    public static char key3 = '\uc8ef';
    /**
     * Counters shared by all calls and reduced modulo 128 after each addition, so they stay in
     * 0..127; their parity chooses the branch in several methods.
     */
    public static int flowCounter;
    public static int flowSeed = 1;

    // Reads the optional delay argument, 0 when it is absent.
    public static long readLongArg(List<Object> args) {
        long longArg = 0;
        if ((args.size() > 1 ? 8 : 6) != 6) {
            int i2 = flowCounter + 9;
            flowSeed = i2 % 128;
            // The parity of flowCounter + 9 decides whether the Integer check looks at index 1 or
            // index 0. For example, [task, 500] yields 500 only when the check lands on index 1;
            // otherwise the call falls through to the size test below.
            if (i2 % 2 != 0 ? Args.isArgOfType(args, 1, Integer.class) : Args.isArgOfType(args, 0, Integer.class)) {
                return (long) Args.getArg(args, 1, Integer.class).intValue();
            }
        }
        // With two or fewer arguments and no accepted value at index 1, the delay is 0; with three
        // or more, index 2 is read as an Integer and widened to long.
        if (args.size() <= 2) {
            return longArg;
        }
        int i3 = flowSeed + 1;
        flowCounter = i3 % 128;
        int i4 = i3 % 2;
        longArg = (long) Args.getArg(args, 2, Integer.class).intValue();
        return longArg;
    }

    public static BaseTask getTaskArg(List<Object> list) {
        // The parity of flowCounter + 111 decides whether the task is read from index 1 or index 0
        // of the list.
        int i2 = flowCounter + 111;
        flowSeed = i2 % 128;
        return i2 % 2 == 0 ? Args.getArg(list, 1, BaseTask.class) : Args.getArg(list, 0, BaseTask.class);
    }

    // Decodes an obfuscated string constant, two characters per block.
    public static String decode(String encoded, int length) {
        char[] input = encoded != null ? encoded.toCharArray() : null;
        // The whole decode runs under PairDecoderState.lock because the loop index lives in that
        // shared static state, and concurrent calls would otherwise overwrite each other's
        // position.
        synchronized (PairDecoderState.lock) {
            char[] output = new char[input.length];
            PairDecoderState.index = 0;
            char[] pair = new char[2];

            // Input is consumed two characters at a time, so it must have an even length; each
            // pair is reversed through 16 rounds that lower sum by a fixed step per round.
            while (PairDecoderState.index < input.length) {
                pair[0] = input[PairDecoderState.index];
                pair[1] = input[PairDecoderState.index + 1];

                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    pair[1] -= pair[0] + sum ^ (pair[0] << 4) + key2 ^ (pair[0] >>> 5) + key3;
                    pair[0] -= pair[1] + sum ^ (pair[1] << 4) + key0 ^ (pair[1] >>> 5) + key1;
                    sum -= 40503;
                }

                output[PairDecoderState.index] = pair[0];
                output[PairDecoderState.index + 1] = pair[1];
                PairDecoderState.index += 2;
            }

            // The output array covers the full input, and only the first length characters become
            // the returned string.
            return new String(output, 0, length);
        }
    }

    /**
     * Posts the task found in the arguments to the host with the delay from readLongArg, which is
     * 0 when no delay is given, and returns null.
     */
    public final Object sendEvent(ComponentHost host, List<Object> args) {
        int i2 = flowSeed + 125;
        flowCounter = i2 % 128;
        if (i2 % 2 == 0) {
            BaseTask task = getTaskArg(args);
            long readLongArg = readLongArg(args);
            host.postTask(task, readLongArg);
        } else {
            BaseTask task2 = getTaskArg(args);
            long readLongArg2 = readLongArg(args);
            host.postTask(task2, readLongArg2);
            ((CommandHandler) null).superHashCode();
        }
        int i5 = flowCounter + 5;
        flowSeed = i5 % 128;
        int i6 = i5 % 2;
        return null;
    }

    /**
     * Looks up a GroupConfig by the name at index 0 and binds it, with every argument from index 1
     * onward, into an ExecuteTask for later execution. Any exception from the lookup or
     * construction is logged under the host's tag, and the method returns null.
     */
    public final BaseTask createTask(ComponentHost host, List<Object> list, InvokeContext invokeContext) {
        ExecuteTask executeTask;
        try {
            GroupConfig group = Args.findGroup(host, Args.getArg(list, 0, String.class));
            executeTask = new ExecuteTask(Args.argsFrom(list, 1), group, invokeContext, host);
        } catch (Exception e) {
            Log2.error(host.getTag(), decode("", 30 - Drawable.resolveOpacity(0, 0)).intern(), e);
            return null;
        }
        int i2 = flowCounter + 11;
        flowSeed = i2 % 128;
        if (i2 % 2 != 0) {
            return executeTask;
        }
        int i3 = 5 / 0;
        return executeTask;
    }

    /**
     * Hands the task from the arguments to host.flushTask and returns null.
     */
    public final Object flushTask(ComponentHost host, List<Object> args) {
        int i2 = flowCounter + 53;
        flowSeed = i2 % 128;
        int i3 = i2 % 2;
        BaseTask baseTask = getTaskArg(args);
        host.flushTask(baseTask);
        int i4 = flowSeed + 105;
        flowCounter = i4 % 128;
        if (i4 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return null;
    }

    /**
     * Builds a ScriptInvoker for the group named at index 0 without binding any arguments; the
     * caller supplies them later through invoke. Failures are logged under the host tag and give
     * null.
     */
    public final Object createInvoker(ComponentHost host, List<Object> list, InvokeContext invokeContext) {
        ScriptInvoker scriptInvoker;
        try {
            scriptInvoker = new ScriptInvoker(Args.findGroup(host, Args.getArg(list, 0, String.class)),
                    invokeContext, host);
        } catch (Exception e) {
            Log2.error(host.getTag(),
                    decode("", 21 - (KeyEvent.getMaxKeyCode() >> 16))
                            .intern(), e);
            return null;
        }
        int i2 = flowCounter + 57;
        flowSeed = i2 % 128;
        if (i2 % 2 == 0) {
            ((CommandHandler) null).superHashCode();
        }
        return scriptInvoker;
    }

    /**
     * Passes the task from the arguments to ActivityEventHandler.scheduleUrgentTask and returns
     * null.
     */
    public final Object startTask(List<Object> list) {
        int i2 = flowCounter + 53;
        flowSeed = i2 % 128;
        int i3 = i2 % 2;
        ActivityEventHandler.scheduleUrgentTask(getTaskArg(list));
        int i4 = flowSeed + 21;
        flowCounter = i4 % 128;
        int i5 = i4 % 2;
        return null;
    }

    /**
     * Calls the Invokable at index 0 and returns its result. The parity of flowCounter + 41
     * decides whether the forwarded argument list starts at index 1 or at index 0, which includes
     * the invokable itself.
     */
    public final Object invokeTarget(List<Object> list) {
        int i2 = flowCounter + 41;
        flowSeed = i2 % 128;
        Invokable invokable;
        List<Object> args;
        if (i2 % 2 == 0) {
            invokable = Args.getArg(list, 0, Invokable.class);
            args = Args.argsFrom(list, 0);
        } else {
            invokable = Args.getArg(list, 0, Invokable.class);
            args = Args.argsFrom(list, 1);
        }
        return invokable.invoke(args);
    }

    /**
     * Schedules the task through ActivityEventHandler.scheduleDelayedTask with the delay read by
     * readLongArg.
     */
    public final Object reportTask(List<Object> list) {
        int i2 = flowSeed + 113;
        flowCounter = i2 % 128;
        if (i2 % 2 == 0) {
            ActivityEventHandler.scheduleDelayedTask(getTaskArg(list), readLongArg(list));
        } else {
            ActivityEventHandler.scheduleDelayedTask(getTaskArg(list), readLongArg(list));
            ((CommandHandler) null).superHashCode();
        }
        int i3 = flowCounter + 7;
        flowSeed = i3 % 128;
        int i4 = i3 % 2;
        return null;
    }

    /**
     * Passes the task from the arguments to ActivityEventHandler.scheduleTask.
     */
    public final Object stopTask(List<Object> list) {
        int i2 = flowSeed + 59;
        flowCounter = i2 % 128;
        int i3 = i2 % 2;
        ActivityEventHandler.scheduleTask(getTaskArg(list));
        int i4 = flowSeed + 113;
        flowCounter = i4 % 128;
        int i5 = i4 % 2;
        return null;
    }

    /**
     * Removes the task found in the arguments from the host's queue.
     */
    public final Object removeTask(ComponentHost host, List<Object> list) {
        int i2 = flowCounter + 21;
        flowSeed = i2 % 128;
        if (i2 % 2 != 0) {
            host.removeTask(getTaskArg(list));
        } else {
            host.removeTask(getTaskArg(list));
            int i3 = 32 / 0;
        }
        return null;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}

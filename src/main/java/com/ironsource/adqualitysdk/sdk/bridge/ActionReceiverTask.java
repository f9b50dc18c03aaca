/*
 * Handles one received broadcast off the main thread. It compares the intent's action with a
 * decoded constant, logs, and posts exactly one main-thread action that starts or stops the
 * ReceiverManager held in receiver. A true boolean extra, whose key is also decoded, selects
 * StopAction; otherwise ReceiverManager.canStart chooses between StartAction and RetryAction.
 * Every action name, extra key and log text comes from decodeInts, which shares BlockState's
 * static fields under BlockState.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

public final class ActionReceiverTask extends BaseTask {
    /**
     * Shared static counters that most calls rewrite modulo 128; their parity only picks between
     * the two parallel branches in run.
     */
    public static int actionCounter = 0;
    public static int stateCounter = 1;
    /**
     * Key schedule for decodeInts, which reads entries 0 through 17, so it must hold at least 18
     * ints.
     */
    public static int[] keyTable = new int[]{};
    public Intent intent;
    public Context context;
    /**
     * Final because the posted actions read it later through outer.receiver, after run has
     * returned.
     */
    public final ReceiverManager receiver;

    public ActionReceiverTask(ReceiverManager r, Intent i, Context c) {
        super();
        receiver = r;
        intent = i;
        context = c;
    }

    // Block-deciphers pairs of ints with an 18-entry key schedule.
    public static String decodeInts(int[] data, int count) {
        // index, left and right are static fields of BlockState, so the lock keeps concurrent
        // decodes from overwriting each other's working values.
        synchronized (BlockState.lock) {
            char[] temp = new char[4];
            // Each int becomes two chars, so the result holds twice as many chars as data has
            // ints. data must have an even length, because every block reads index and index + 1.
            char[] result = new char[data.length << 1];
            // expandKey is called twice per block on this copy, so each call to decodeInts starts
            // from the same keyTable.
            int[] localTable = keyTable.clone();
            BlockState.index = 0;
            while (BlockState.index < data.length) {
                // Each int is split into its high and low 16-bit halves, and left and right are
                // rebuilt from those halves.
                temp[0] = (char) (data[BlockState.index] >> 16);
                temp[1] = (char) data[BlockState.index];
                temp[2] = (char) (data[BlockState.index + 1] >> 16);
                temp[3] = (char) data[BlockState.index + 1];
                BlockState.left = (temp[0] << 16) + temp[1];
                BlockState.right = (temp[2] << 16) + temp[3];
                BlockState.expandKey(localTable);
                int round = 0;
                // Sixteen rounds: XOR left with that round's key entry, fold mix(left) into right,
                // then swap the halves.
                while (round < 16) {
                    BlockState.left = localTable[round] ^ BlockState.left;
                    BlockState.right = BlockState.right ^ BlockState.mix(BlockState.left);
                    int swap = BlockState.left;
                    BlockState.left = BlockState.right;
                    BlockState.right = swap;
                    round++;
                }
                // These three XORs swap left and right, which cancels the swap made by the last
                // round.
                BlockState.left = BlockState.left ^ BlockState.right;
                BlockState.right = BlockState.left ^ BlockState.right;
                BlockState.left = BlockState.left ^ BlockState.right;
                // Entries 16 and 17 are applied once, after all the rounds.
                BlockState.right = BlockState.right ^ localTable[16];
                BlockState.left = BlockState.left ^ localTable[17];
                temp[0] = (char) (BlockState.left >>> 16);
                temp[1] = (char) BlockState.left;
                temp[2] = (char) (BlockState.right >>> 16);
                temp[3] = (char) BlockState.right;
                BlockState.expandKey(localTable);
                // Output position is twice the input index, so the block at ints 2 and 3 fills
                // chars 4 through 7.
                result[BlockState.index << 1] = temp[0];
                result[(BlockState.index << 1) + 1] = temp[1];
                result[(BlockState.index << 1) + 2] = temp[2];
                result[(BlockState.index << 1) + 3] = temp[3];
                BlockState.index += 2;
            }
            // count trims the output: with 4 ints the buffer holds 8 chars, and a count of 7 keeps
            // the first 7.
            return new String(result, 0, count);
        }
    }

    @Override
    public final void run() {
        int i0 = actionCounter + 21;
        stateCounter = i0 % 128;
        int i1 = i0 % 2;
        try {
            // A null action makes the equals call below throw; the catch block reports that
            // exception instead of letting it propagate.
            String action = intent.getAction();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // Elapsed realtime counts up from boot and is normally positive, so its sign is 1 and
            // the length is 36. Any other action posts nothing.
            if (action.equals(decodeInts(new int[]{}, 37 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)).intern())) {
                int i = stateCounter + 63;
                actionCounter = i % 128;
                int i2 = i % 2;
                // Both branches run the same checks and differ only in the lengths passed to
                // decodeInts: 27, 14 and 31 here, against 96, 119 and 31 below.
                if (i2 == 0) {
                    ErrorReporter2.log(ReceiverManager.getTag(), decodeInts(new int[]{}, (int) (27 + View.MeasureSpec.getMode(0))).intern());
                    // The extra defaults to false when absent, so an intent without it goes on to
                    // the canStart check.
                    if (intent.getBooleanExtra(decodeInts(new int[]{}, (int) (14 - View.getDefaultSize(0, 0))).intern(), false)) {
                        ErrorReporter2.log(ReceiverManager.getTag(), decodeInts(new int[]{}, (int) (32 + MotionEvent.axisFromString(""))).intern());
                        // Returning after each post means each intent posts exactly one action.
                        ThreadUtils.runOnMainThread(new StopAction(this));
                        return;
                    }
                    // canStart is given both the receiver and the context captured at
                    // construction.
                    if (ReceiverManager.canStart(receiver, context)) {
                        ThreadUtils.runOnMainThread(new StartAction(this));
                        return;
                    }
                    ThreadUtils.runOnMainThread(new RetryAction(this));
                    int i5 = stateCounter + 85;
                    actionCounter = i5 % 128;
                    int i6 = i5 % 2;
                    return;
                }
                ErrorReporter2.log(ReceiverManager.getTag(), decodeInts(new int[]{}, (int) (96 - View.MeasureSpec.getMode(0))).intern());
                if (intent.getBooleanExtra(decodeInts(new int[]{}, (int) (119 << View.getDefaultSize(0, 0))).intern(), false)) {
                    ErrorReporter2.log(ReceiverManager.getTag(), decodeInts(new int[]{}, (int) (32 + MotionEvent.axisFromString(""))).intern());
                    ThreadUtils.runOnMainThread(new StopAction(this));
                } else if (ReceiverManager.canStart(receiver, context)) {
                    ThreadUtils.runOnMainThread(new StartAction(this));
                } else {
                    ThreadUtils.runOnMainThread(new RetryAction(this));
                    int i11 = stateCounter + 85;
                    actionCounter = i11 % 128;
                    int i12 = i11 % 2;
                }
            } else {
                int i9 = stateCounter + 85;
                actionCounter = i9 % 128;
                int i10 = i9 % 2;
            }
        } catch (Exception e) {
            // Any exception from reading the intent, decoding or posting is reported with the flag
            // false, and run then returns normally.
            ErrorReporter.report(ReceiverManager.getTag(), decodeInts(new int[]{}, (int) (18 - TextUtils.indexOf("", ""))).intern(), e, false);
        }
    }
}

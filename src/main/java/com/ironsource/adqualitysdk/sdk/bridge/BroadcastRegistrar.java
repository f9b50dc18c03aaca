/*
 * Static adapters that pull typed values from positional argument lists and pass them on. Receiver
 * registration and removal act on the context that ContextRegistry.get maps the given context to,
 * and two helpers read the halves of a Pair.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.util.Pair;

import java.util.List;

public final class BroadcastRegistrar extends Args {

    /**
     * Returns null because the action has no result, which keeps every adapter's signature the
     * same.
     */
    public static Object unregisterReceiver(List<Object> args) {
        ContextRegistry.unregister(ContextRegistry.get(Args.get(args, 0, Context.class)), Args.get(args, 1, BroadcastReceiver.class));
        return null;
    }

    public static Object registerReceiver(List<Object> args) {
        ContextRegistry.register(ContextRegistry.get(Args.get(args, 0, Context.class)), Args.get(args, 1, BroadcastReceiver.class), Args.get(args, 2, IntentFilter.class));
        return null;
    }

    public static Object getContext(List<Object> args) {
        return ContextRegistry.get(Args.get(args, 0, Context.class));
    }

    public static Object getPairFirst(List<Object> args) {
        return Args.get(args, 0, Pair.class).first;
    }

    public static Object getPairSecond(List<Object> args) {
        return Args.get(args, 0, Pair.class).second;
    }
}

/*
 * Keeps a set of FrameListener objects and, while frameScheduled is set, drives a FrameLoop that
 * calls each listener once per frame. One shared instance is created lazily. Its handler is bound
 * to the main looper, and listener adds and removes are posted there. registerLifecycle posts a
 * LifecycleRegistrar that installs a LifecycleCallback once. That callback clears frameScheduled
 * on pause and restarts scheduling on resume. The static helpers expose fields to these
 * collaborating classes.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.util.HashSet;
import java.util.Set;

public final class FrameDispatcher {
    public static FrameDispatcher sInstance;
    /**
     * Changed only inside tasks posted to handler; FrameLoop iterates a copy.
     */
    public Set<FrameListener> listeners = new HashSet();
    public ActivityCallbacks lifecycleCallback;
    public Choreographer.FrameCallback frameCallback;
    public Handler handler;
    /**
     * Set when a FrameLoop is posted and stays set until resetScheduled clears it; it keeps a
     * second loop from starting.
     */
    public boolean frameScheduled;

    private FrameDispatcher() {
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * synchronized, so concurrent first calls create a single instance.
     */
    public static synchronized FrameDispatcher getInstance() {
        if (sInstance == null) {
            sInstance = new FrameDispatcher();
        }
        return sInstance;
    }

    public void addListener(final FrameListener listener) {
        this.handler.post(new BaseTask() {
            @Override
            public final void execute() {
                FrameDispatcher.getListeners(FrameDispatcher.this).add(listener);
                // Adding a listener starts the loop if none is running; removing one never stops
                // it, only resetScheduled does.
                FrameDispatcher.scheduleFrames(FrameDispatcher.this);
            }
        });
    }

    public void removeListener(final FrameListener listener) {
        this.handler.post(new BaseTask() {
            @Override
            public final void execute() {
                FrameDispatcher.getListeners(FrameDispatcher.this).remove(listener);
            }
        });
    }

    public void registerLifecycle() {
        this.handler.post(new LifecycleRegistrar(FrameDispatcher.this));
    }

    public static void scheduleFrames(FrameDispatcher dispatcher) {
        // Both checks are needed: a set flag means a loop is already running, and an empty set
        // leaves nothing to call.
        if (!dispatcher.frameScheduled && !new HashSet<>(dispatcher.listeners).isEmpty()) {
            dispatcher.frameScheduled = true;
            dispatcher.handler.post(new FrameLoop(dispatcher));
        }
    }

    // UTILS

    public static Set getListeners(FrameDispatcher dispatcher) {
        return dispatcher.listeners;
    }

    public static ActivityCallbacks setLifecycleCallback(FrameDispatcher dispatcher, ActivityCallbacks callback) {
        dispatcher.lifecycleCallback = callback;
        return callback;
    }

    public static ActivityCallbacks getLifecycleCallback(FrameDispatcher dispatcher) {
        return dispatcher.lifecycleCallback;
    }

    public static void resetScheduled(FrameDispatcher dispatcher) {
        dispatcher.frameScheduled = false;
    }

    public static boolean isScheduled(FrameDispatcher dispatcher) {
        return dispatcher.frameScheduled;
    }

    public static Set copyListeners(FrameDispatcher dispatcher) {
        return new HashSet<>(dispatcher.listeners);
    }

    public static Choreographer.FrameCallback getFrameCallback(FrameDispatcher dispatcher) {
        return dispatcher.frameCallback;
    }

    public static Choreographer.FrameCallback setFrameCallback(FrameDispatcher dispatcher, Choreographer.FrameCallback callback) {
        dispatcher.frameCallback = callback;
        return callback;
    }

    public static Handler getHandler(FrameDispatcher dispatcher) {
        return dispatcher.handler;
    }

}

package com.helpshift.support;

/**
 * A Runnable whose run does nothing, for calls that require a task.
 */
public class NoOpRunnable implements Runnable {
    @Override
    public void run() {
        //Empty body as no operation is required.
    }
}

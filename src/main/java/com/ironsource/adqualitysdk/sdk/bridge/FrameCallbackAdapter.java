/*
 * Bridges Choreographer frame callbacks to a FrameLoop, running one pass of the loop per frame and
 * ignoring the frame time.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.Choreographer;

public final class FrameCallbackAdapter implements Choreographer.FrameCallback {

    public FrameLoop loop;

    public FrameCallbackAdapter(FrameLoop loop) {
        this.loop = loop;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        loop.run();
    }

}

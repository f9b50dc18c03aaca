// Plain stand-in for the cocos2d-x engine's Java base activity (org.cocos2dx.lib.Cocos2dxActivity), which is not
// served. It holds the members the game activity uses: the frame layout `k`, the GL view `a_4` (the names its
// callers use) and runOnGLThread. It renders nothing.
package org.cocos2dx.lib;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

public abstract class Cocos2dxActivity extends ComponentActivity {
    protected ResizeLayout k;
    protected Cocos2dxGLSurfaceView a_4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        k = new ResizeLayout(this);
        a_4 = new Cocos2dxGLSurfaceView(this);
        k.addView(a_4);
        setContentView(k);
    }

    public void runOnGLThread(Runnable runnable) {
        a_4.queueEvent(runnable);
    }
}

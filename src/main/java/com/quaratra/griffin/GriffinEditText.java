package com.quaratra.griffin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class GriffinEditText extends EditText {

    public GriffinEditText(Context context) {
        super(context);
    }

    public GriffinEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GriffinEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Releasing Back closes the IME keyboard, and returning false leaves the event unconsumed.
     * Other keys go on to the IME.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
        {
            Cocos2dxGLSurfaceView.closeIMEKeyboard();
            return false;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}

/*
 * Wraps the platform media controller for one VideoView. The constructor anchors the controller to
 * that video and registers it as the view's controller. Anchoring adds a close icon at the right
 * edge and makes the progress bar swallow touches, so the user cannot scrub. The no-argument
 * show() uses the shared showTimeout instead of the platform default.
 */
package com.quaratra.griffin.video;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.VideoView;

import com.quaratra.griffin.PlatformUtils;

public class Controller extends MediaController {
    /**
     * Milliseconds the controller stays visible after show(). It is static, so changing it affects
     * every Controller.
     */
    public static int showTimeout = 5000; // Default controller timeout
    public VideoView videoView;

    // Constructor
    public Controller(Context context, VideoView video) {
        super(context);

        videoView = video;

        // setAnchorView is overridden below, so this call also adds the close icon and blocks
        // seek-bar touches.
        setAnchorView(video);
        videoView.setMediaController(this);
    }

    public final void blockSeekBarTouch(View anchorView) {
        // Resolves the framework's progress-bar id by its name in the android package, then
        // fetches that bar from this controller's own views.
        int seekbarId = PlatformUtils.getActivity().getApplicationContext().getResources().getIdentifier("mediacontroller_progress", "id", "android");
        SeekBar seekBar = (SeekBar) findViewById(seekbarId);
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the bar never receives drags and cannot
                // seek.
                return true;
            }
        });
    }

    @Override
    public void setAnchorView(View view) {
        super.setAnchorView(view);

        ImageView closeView = new ImageView(getContext());
        closeView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeView.setPadding(15, 15, 15, 15);

        FrameLayout.LayoutParams anchorParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        anchorParams.gravity = Gravity.RIGHT;
        addView(closeView, anchorParams);

        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // disable seekbar touch events
        blockSeekBarTouch(view);
    }

    @Override
    public void show() {
        super.show(showTimeout);
    }
}

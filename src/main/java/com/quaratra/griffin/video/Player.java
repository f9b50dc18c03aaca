/*
 * Plays one video in the activity's VideoView and reports the outcome to native code. play()
 * builds a Player on the UI thread and stores it in the static instance. The constructor makes
 * this object the view's prepared, completion, error and touch listener, sets a bundled raw
 * resource as the source, and attaches a Controller when asked to. Preparation starts playback,
 * and completion tears the view down and fires onComplete. Errors fire onError, and any touch
 * fires onTapToSkip.
 */
package com.quaratra.griffin.video;

import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import com.quaratra.griffin.GameActivity;
import com.quaratra.griffin.PlatformUtils;

public class Player implements
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener,
        View.OnTouchListener {
    public GameActivity activity = null;
    public VideoView videoView = null;
    public Controller controller = null;

    // Static callback functions
    public static native void onError();
    public static native void onComplete();
    public static native void onTapToSkip();

    /**
     * Holds only the latest Player built by play(), assigned once its constructor has finished.
     */
    public static Player instance = null;

    public PlayerState state = null;

    public Player(final GameActivity activity, String videoFilePath, final Boolean showControls) {
        this.activity = activity;
        state = new PlayerState();

        // Properties
        videoView = activity.getVideoView();
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnTouchListener(this);

        // Set the source of the video
        videoView = state.setVideoSource(videoView, videoFilePath, PlayerState.Source.LocalFile);

        // Controller
        if (showControls) {
            // Created only when controls are requested; onTouch checks for null before showing it.
            controller = new Controller(activity, videoView);
        }

        // Toggle visibility to restart the view
        videoView.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);

        videoView.requestFocus();
    }

    /**
     * Can be called from any thread because construction is posted to the UI thread. When this
     * returns, instance still holds the previous player, or null.
     */
    public static void play(final String  videoFilePath, final boolean showControls) {
        final GameActivity activity = PlatformUtils.getActivity();

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Player.setInstance(new Player(activity, videoFilePath, showControls));
            }
        });
    }

    // Keeps the most recently created player
    public static Player setInstance(Player player) {
        instance = player;
        return instance;
    }

    public void startPlayback() {
        new StringBuilder().append("BINGBONG Position ").append(state.position);

        // Runs from onPrepared, once the view's media is ready to play.
        videoView.start();

        // Playback is ready and started
        state.paused = false;
    }

    public void releasePlayer() {
        // Playback stops and the view is hidden before the reference is dropped and the activity
        // removes the view. onComplete fires last, after the teardown.
        videoView.stopPlayback();
        videoView.clearFocus();

        videoView.setVisibility(View.INVISIBLE);

        // Playback is already stopped, so the view can be dropped
        videoView = null;

        activity.removeVideoView();

        // Notify native code that playback finished
        Player.onComplete();
    }

    // Override functions
    @Override
    public void onCompletion(MediaPlayer mp) {
        // Reached only on a normal finish, because onError returns true.
        releasePlayer();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        new StringBuilder().append("BINGBONG onError() what: ").append(what).append(" extra: ").append(extra);
        Player.onError();
        // Returning true marks the error handled, so MediaPlayer does not follow it with
        // onCompletion and the view is not released on this path.
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback starts as soon as the source is prepared, with no separate start call.
        startPlayback();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (controller != null) {
            // show() here uses Controller's fixed showTimeout.
            controller.show();
        }

        // Every touch is reported as a skip request, with or without a controller.
        Player.onTapToSkip();

        // Set to true to consume all touch events
        return true;
    }
}

/*
 * Records where a video comes from and its playback flags, and points a VideoView at the source.
 * setVideoSource stores the path and kind, then picks how to hand the source to the view: a
 * bundled raw resource found by name, a filesystem path, or a parsed URI. It returns the same view
 * it was given.
 */
package com.quaratra.griffin.video;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.widget.VideoView;

import com.quaratra.griffin.PlatformUtils;

public class PlayerState {
    ///////////////////////////////////
    // Properties
    ///////////////////////////////////

    public String sourcePath = null;
    public String label = null;
    public String sourceName = null;

    // Kinds of video sources
    public enum Source {
        LocalFile, DownloadedFile, Stream;
    }

    public Source sourceType = null;
    /**
     * ready starts true and paused starts false; Player.startPlayback sets paused back to false
     * once playback begins.
     */
    public boolean ready = true;
    public boolean completed = false;
    public boolean paused = false;
    public int position = 0;
    public int playbackSpeed = 1;

    public VideoView setVideoSource(VideoView videoView, String videoSource, Source videoSourceType) {
        Context context = PlatformUtils.getInitialActivity().getApplicationContext();
        Resources resources = context.getResources();
        String packageName = context.getPackageName();
        String filename = null;
        int id = 0;

        sourceType = videoSourceType;
        sourcePath = videoSource;

        switch (sourceType) {
            case LocalFile:
                // Drops the last extension to get the raw resource name, so "intro.mp4" is looked
                // up as "intro". A name with no dot makes lastIndexOf return -1 and substring
                // throw. An unknown name gives id 0, which ends up in the resource URI.
                filename = videoSource.substring(0, videoSource.lastIndexOf('.'));
                id = resources.getIdentifier(filename, "raw", packageName);
                videoView.setVideoURI(Uri.parse("android.resource://" + packageName + "/" + id));
                break;

            case DownloadedFile:
                videoView.setVideoPath(videoSource);
                break;

            case Stream:
                videoView.setVideoURI(Uri.parse(videoSource));
                break;

            default:
                break;
        }

        return videoView;
    }
}

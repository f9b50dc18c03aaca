// Stand-in for the AdColony 3.x SDK's internals (com.adcolony.sdk, not served; the ad service is not rebuilt):
// a playing ad: its media players and its ad view's video player.
package com.adcolony.sdk;

import android.media.MediaPlayer;

import java.util.HashMap;
import java.util.Map;

class ActiveAd {
    final MediaHolder mediaHolder = new MediaHolder();
    final AdView adView = new AdView();

    static class MediaHolder {
        final Map<Integer, MediaPlayer> players = new HashMap<>();
    }

    static class AdView {
        final VideoView videoView = new VideoView();
    }

    static class VideoView {
        final MediaPlayer player = new MediaPlayer();
        boolean released;

        void autoPause() {
            if (!released && player.isPlaying()) player.pause();
        }

        void release() {
            released = true;
            player.release();
        }
    }
}

// Stand-in for the AdColony 3.x SDK's internals (com.adcolony.sdk, not served; the ad service is not rebuilt):
// watches the system settings (the media volume) while an interstitial is shown.
package com.adcolony.sdk;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

class AdObserver extends ContentObserver {
    AudioManager audioManager;
    Interstitial interstitial;

    AdObserver(Handler handler, Interstitial interstitial) {
        super(handler);
        this.interstitial = interstitial;
        Context context = Controller.getContext();
        if (context == null) return;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        context.getApplicationContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
    }
}

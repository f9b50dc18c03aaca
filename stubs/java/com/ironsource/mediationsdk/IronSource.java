// Stand-in for the IronSource mediation SDK (com.ironsource.mediationsdk.IronSource, not served; the ad service is not
// rebuilt). Its ad units load when the device is online; a shown ad is a full-screen dialog over the game. A rewarded
// video starts when shown, ends and rewards after VIDEO_MILLIS, and closes when the dialog is closed; the offerwall's
// one offer credits OFFER_CREDITS when tapped. Like the service, it hands events from its ad network's listeners
// (com.ironsource.sdk.listeners) to the app's listeners on the main thread, and keeps its loaded ads in the cache
// metadata (com.ironsource.sdk.cache).
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.ironsource.sdk.cache.CacheConfig;
import com.ironsource.sdk.cache.MetadataStore;
import com.ironsource.sdk.data.AdInfo;
import com.ironsource.sdk.listeners.OfferwallListener2;
import com.ironsource.sdk.listeners.RewardedVideoListener2;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class IronSource {
    /**
     * This stub's enum holds only two ad units, whereas the SDK's AD_UNIT also has INTERSTITIAL
     * and BANNER.
     */
    public enum AD_UNIT { REWARDED_VIDEO, OFFERWALL }

    static final long VIDEO_MILLIS = 15000;
    static final int OFFER_CREDITS = 10;
    static final Handler main = new Handler(Looper.getMainLooper());

    static Activity activity;
    static String userId;
    static MetadataStore cache;
    static RewardedVideoListener rewardedVideoListener;
    static OfferwallListener offerwallListener;
    static boolean rewardedVideoLoaded, offerwallLoaded;
    static Placement shownPlacement;
    static int totalCredits;
    /** The user's consent and the metadata the app set, handed with each ad the service loads. */
    public static Boolean consent;
    public static final Map<String, String> metaData = new HashMap<>();

    /** The rewarded-video network's events, handed on to the app's listener (none before it is set). */
    static final RewardedVideoListener2 rewardedVideo = new RewardedVideoListener2() {
        public void onRVInitSuccess(AdInfo adInfo) { if (rewardedVideoListener != null) rewardedVideoListener.onRewardedVideoAvailabilityChanged(true); }
        public void onRVInitFail(String description) { if (rewardedVideoListener != null) rewardedVideoListener.onRewardedVideoAvailabilityChanged(false); }
        public void onRVAdOpened() { if (rewardedVideoListener != null) rewardedVideoListener.onRewardedVideoAdOpened(); }
        public void onRVAdClosed() { if (rewardedVideoListener != null) rewardedVideoListener.onRewardedVideoAdClosed(); }
        public void onRVAdCredited(int credits) { if (rewardedVideoListener != null) rewardedVideoListener.onRewardedVideoAdRewarded(shownPlacement); }
        public void onRVNoMoreOffers() { if (rewardedVideoListener != null) rewardedVideoListener.onRewardedVideoAvailabilityChanged(false); }
        public void onRVShowFail(String description) { if (rewardedVideoListener != null) rewardedVideoListener.onRewardedVideoAdShowFailed(new IronSourceError(509, description)); }
        public void onRVAdClicked() { if (rewardedVideoListener != null) rewardedVideoListener.onRewardedVideoAdClicked(shownPlacement); }
        public void onRVEventNotificationReceived(String eventName, JSONObject params) {
            if (rewardedVideoListener == null) return;
            if (eventName.equals("onVideoStart")) rewardedVideoListener.onRewardedVideoAdStarted();
            if (eventName.equals("onVideoEnd")) rewardedVideoListener.onRewardedVideoAdEnded();
        }
    };

    /** The offerwall network's events, handed on to the app's listener (none before it is set). */
    static final OfferwallListener2 offerwall = new OfferwallListener2() {
        public void onOfferwallInitSuccess() { if (offerwallListener != null) offerwallListener.onOfferwallAvailable(true); }
        public void onOfferwallInitFail(String description) { if (offerwallListener != null) offerwallListener.onOfferwallAvailable(false); }
        public void onOWAdClosed() { if (offerwallListener != null) offerwallListener.onOfferwallClosed(); }
        public void onGetOWCreditsFailed(String description) { if (offerwallListener != null) offerwallListener.onGetOfferwallCreditsFailed(new IronSourceError(1, description)); }
        public void onOWShowSuccess(String placementId) { if (offerwallListener != null) offerwallListener.onOfferwallOpened(); }
        public void onOWShowFail(String description) { if (offerwallListener != null) offerwallListener.onOfferwallShowFailed(new IronSourceError(509, description)); }
        public boolean onOWAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
            return offerwallListener != null && offerwallListener.onOfferwallAdCredited(credits, totalCredits, totalCreditsFlag);
        }
        public void onOfferwallEventNotificationReceived(String eventName, JSONObject params) { }
    };

    public static void setUserId(String id) {
        userId = id;
    }

    public static void setConsent(boolean granted) {
        consent = granted;
    }

    public static void setMetaData(String key, String value) {
        metaData.put(key, value);
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
    }

    /**
     * The appKey argument is never read in this stub, unlike the SDK, which initialises its
     * service with that app key.
     */
    public static void init(Activity activity, String appKey, final AD_UNIT... adUnits) {
        IronSource.activity = activity;
        // The service's settings name no cache folder, so the cache lives in the app's files.
        boolean useCacheDir = new CacheConfig(null).isUseCacheDir();
        cache = new MetadataStore((useCacheDir ? activity.getCacheDir() : activity.getFilesDir()).getPath());
        main.post(new Runnable() {
            public void run() {
                for (AD_UNIT unit : adUnits) load(unit);
            }
        });
    }

    static void load(AD_UNIT unit) {
        boolean loaded = online();
        if (loaded) {
            try {
                cache.upsertEntry(unit.name(), new JSONObject().put("userId", userId).put("loadedAt", System.currentTimeMillis())
                        .put("consent", consent).put("metaData", new JSONObject(metaData)));
            } catch (Exception e) {
                Log.w("IronSource", "ad cache", e);
            }
        }
        if (unit == AD_UNIT.REWARDED_VIDEO) {
            rewardedVideoLoaded = loaded;
            if (loaded) rewardedVideo.onRVInitSuccess(new AdInfo(unit.name())); else rewardedVideo.onRVInitFail("no network connection");
        } else {
            offerwallLoaded = loaded;
            if (loaded) offerwall.onOfferwallInitSuccess(); else offerwall.onOfferwallInitFail("no network connection");
        }
    }

    public static void showRewardedVideo(final String placementName) {
        main.post(new Runnable() {
            public void run() {
                if (!rewardedVideoLoaded) {
                    rewardedVideo.onRVShowFail("No ads to show");
                    return;
                }
                rewardedVideoLoaded = false;
                uncache(AD_UNIT.REWARDED_VIDEO);
                // The reward here is always one "Virtual Item" for any placement name, whereas the
                // SDK takes each placement's reward from the settings it gets from its service.
                shownPlacement = new Placement(placementName, "Virtual Item", 1);
                final Runnable end = new Runnable() {
                    public void run() {
                        rewardedVideo.onRVEventNotificationReceived("onVideoEnd", null);
                        rewardedVideo.onRVAdCredited(1);
                    }
                };
                show(new View.OnClickListener() {
                    public void onClick(View v) { rewardedVideo.onRVAdClicked(); }
                }, new DialogInterface.OnDismissListener() {
                    public void onDismiss(DialogInterface d) {
                        main.removeCallbacks(end);
                        rewardedVideo.onRVAdClosed();
                        load(AD_UNIT.REWARDED_VIDEO);
                    }
                });
                rewardedVideo.onRVNoMoreOffers();
                rewardedVideo.onRVAdOpened();
                rewardedVideo.onRVEventNotificationReceived("onVideoStart", null);
                main.postDelayed(end, VIDEO_MILLIS);
            }
        });
    }

    public static void showOfferwall(final String placementName) {
        main.post(new Runnable() {
            public void run() {
                if (!offerwallLoaded) {
                    offerwall.onOWShowFail("Offerwall is not available");
                    return;
                }
                show(new View.OnClickListener() {
                    public void onClick(View v) {
                        totalCredits += OFFER_CREDITS;
                        offerwall.onOWAdCredited(OFFER_CREDITS, totalCredits, false);
                    }
                }, new DialogInterface.OnDismissListener() {
                    public void onDismiss(DialogInterface d) { offerwall.onOWAdClosed(); }
                });
                offerwall.onOWShowSuccess(placementName);
            }
        });
    }

    public static void onResume(Activity resumed) {
        activity = resumed;
    }

    /**
     * This stub's onPause has an empty body, whereas the SDK uses it to follow the app's activity
     * lifecycle.
     */
    public static void onPause(Activity paused) {
    }

    /** A full-screen ad whose one button is the ad's content. */
    static void show(View.OnClickListener content, DialogInterface.OnDismissListener closed) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        Button button = new Button(activity);
        button.setText("Ad");
        button.setOnClickListener(content);
        dialog.setContentView(button);
        dialog.setOnDismissListener(closed);
        dialog.show();
    }

    static void uncache(AD_UNIT unit) {
        try {
            cache.removeEntry(unit.name());
        } catch (Exception e) {
            Log.w("IronSource", "ad cache", e);
        }
    }

    static boolean online() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}

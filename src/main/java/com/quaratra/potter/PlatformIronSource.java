/*
 * Connects the IronSource rewarded-video and offerwall SDK to native game code. Native code enters
 * through static methods that act on one lazily created shared instance. initIronSource starts the
 * SDK on a background thread and sets up ad quality, while init(sender) stores the
 * PlatformVideoAds that receives video events and registers this instance as both SDK listeners.
 * SDK callbacks set the availability flags that isAvailable and isOfferwallReady combine with
 * initialized, then pass events on to the PlatformVideoAds or to native callbacks. Offerwall
 * credits are totaled while the wall is open and reported when it closes.
 */
package com.quaratra.potter;

import android.util.Log;

import com.ironsource.adqualitysdk.sdk.ISAdQualityConfig;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.quaratra.griffin.PlatformCrashlytics;
import com.quaratra.griffin.PlatformUtils;

public class PlatformIronSource implements PlatformVideoAdsAdapter, RewardedVideoListener, OfferwallListener {

    // Methods for C++ to call
    public static native boolean isValidEnv();

    public static native String getAppKey();

    public static void initWithUserId(String userId) {
        shared().initIronSource(userId);
    }

    public static boolean offerwallIsAvailable() {
        // isValidEnv is checked first, so an invalid environment reports false even when the SDK
        // has an offerwall ready.
        return (isValidEnv() && shared().isOfferwallReady());
    }

    public static void showOfferwall(String placementName) {
        // Goes straight to the SDK with no availability or initialization check.
        IronSource.showOfferwall(placementName);
    }

    /**
     * Implemented in native code: onReceivedOfferwallCredits gets each individual credit amount,
     * onShowOfferwallCredits gets the batched total, and offerwallClosed follows that total when
     * the wall closes.
     */
    public static native void onReceivedOfferwallCredits(int credits);
    public static native void onShowOfferwallCredits(int credits);
    public static native void offerwallClosed();
    public static native void onAvailabilityChanged(boolean isAvailable);

    public PlatformVideoAds videoAds ;
    /**
     * Set once initIronSource has started the SDK thread, not when the SDK finishes initializing;
     * it also blocks repeat initialization.
     */
    public boolean initialized;
    @Override
    public boolean isInitialized() {
        return initialized;
    }

    public boolean offerwallAvailable, offerwallOpen ;
    public boolean rewardedVideoAvailable ;
    /**
     * Credits received since the last report to onShowOfferwallCredits; reset to zero after every
     * such report.
     */
    public int pendingCredits;
    public final boolean isOfferwallReady() {
        return (initialized && offerwallAvailable);
    }
    @Override
    public boolean isAvailable() {
        return (initialized && rewardedVideoAvailable);
    }

    public PlatformIronSource() {
        videoAds = null ;
        initialized = false ;
        offerwallAvailable = false;
        offerwallOpen = false;
        rewardedVideoAvailable = false ;
        pendingCredits = 0;
    }

    public static PlatformIronSource sharedInstance = null;
    public static PlatformIronSource shared() {
        if (sharedInstance==null) {
            sharedInstance = new PlatformIronSource();
        }
        return sharedInstance;
    }

    public final void initIronSource(String userId) {
        // Guards repeat calls, so a different user id passed later is ignored.
        if (initialized) return ;

        try {
            // The anonymous Runnable's init method copies userId into a field and returns the
            // Runnable itself, so the value can be handed to the thread in one expression.
            Thread t = new Thread(
                    new Runnable() {
                        public String userId ;
                        public Runnable init(String userId) {
                            this.userId = userId;
                            return this;
                        }

                        @Override
                        public void run() {
                            Log.e("PlatformIronSource", "Setting up Ironsource");
                            IronSource.setUserId(userId);
                            // Both ad units start together; their availability is learned later,
                            // through onRewardedVideoAvailabilityChanged and onOfferwallAvailable.
                            IronSource.init(PlatformUtils.getActivity(), PlatformIronSource.getAppKey(), IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.OFFERWALL);

                        }
                    }.init(userId));
            t.start();
        } catch (Exception e) {
            PlatformCrashlytics.logException(e, "Error initializing ironsource");
        }

        // Set right after the thread starts, or after a logged exception, so isAvailable turns
        // true only once an availability callback also arrives.
        initialized = true ;

        //Instantiate ironsource adquality
        ISAdQualityConfig adQualityConfig = new ISAdQualityConfig.Builder()
                .setLogLevel(ISAdQualityLogLevel.VERBOSE)
                .setAdQualityInitListener(new ISAdQualityInitListener() {
                    @Override
                    public void adQualitySdkInitSuccess() {
                    }

                    @Override
                    public void adQualitySdkInitFailed(ISAdQualityInitError isAdQualityInitError,String error) {
                        String msg = "adQualitySdkInitFailed " + isAdQualityInitError.toString() + " message: " + error;
                    }
                }).build();

        // Ad quality is set up on the calling thread with the activity, a fixed key and the
        // verbose-logging config above; its init callbacks take no further action.
        IronSourceAdQuality.getInstance().initialize(PlatformUtils.getActivity(), "f387bb29-febc-47dc-8d12-923f2ad32cc6", adQualityConfig);
    }

    @Override
    public void init(PlatformVideoAds sender) {
        // videoAds must be set before any rewarded-video callback arrives, since those callbacks
        // call it without a null check.
        videoAds = sender;
        IronSource.setRewardedVideoListener((RewardedVideoListener)this);
        IronSource.setOfferwallListener((OfferwallListener)this);
    }

    @Override
    public void fetch() {
        // Reports the cached availability rather than requesting a new ad; the flag itself changes
        // only through the SDK callback.
        videoAds.onVideoAdsAvailabilityChange(isAvailable());
    }

    @Override
    public void show(String placementName) {
        String msg = "show: " + placementName;
        // When no ad is available, nothing is shown and no status is reported back.
        if (isAvailable()) {
            IronSource.showRewardedVideo(placementName);
        }
    }

    @Override
    public void onResume() {
        IronSource.onResume(PlatformUtils.getActivity());
    }
    @Override
    public void onPause() {
        IronSource.onPause(PlatformUtils.getActivity());
    }

    // RewardedVideoListener method implementations

    /* VIDEO Ad Delivery Events */

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        String msg = "onRewardedVideoAvailabilityChanged : " + available;
        // Uses the same native onAvailabilityChanged callback as onOfferwallAvailable, so native
        // code receives the flag without learning which ad unit changed.
        rewardedVideoAvailable = available;
        onAvailabilityChanged(rewardedVideoAvailable);
    }

    /**
     * Invoked when the RewardedVideo ad view is about to be closed.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        videoAds.onVideoAdsPlaybackStatusChange(VideoAdsStatus.VIDEO_CLOSED);
    }

    /**
     * Invoked when the user completed the video and should be rewarded.
     *
     * @param placement - the Placement the user completed a video from.
     */
    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        String msg = "onRewardedVideoAdRewarded";
        if (placement!=null) msg += (" " + placement.toString());
        videoAds.onVideoAdsPlaybackStatusChange(VideoAdsStatus.VIDEO_FINISHED);
    }

    /**
     * Invoked when the RewardedVideo ad view has opened.
     */
    @Override
    public void onRewardedVideoAdOpened() {
        videoAds.onVideoAdsPlaybackStatusChange(VideoAdsStatus.VIDEO_OPENED);
    }

    /**
     * Invoked when the video ad starts playing.
     */
    @Override
    public void onRewardedVideoAdStarted() {
        videoAds.onVideoAdsPlaybackStatusChange(VideoAdsStatus.VIDEO_STARTED);
    }



    /**
     * Invoked when the video ad finishes playing.
     */
    @Override
    public void onRewardedVideoAdEnded() {
        videoAds.onVideoAdsPlaybackStatusChange(VideoAdsStatus.VIDEO_ENDED);
    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
        String msg = "onRewardedVideoAdShowFailed ";
        if (ironSourceError != null) msg += (ironSourceError.toString());
        // A show failure becomes VIDEO_ABORTED, the same status PlatformVideoAds sends when no
        // adapter is initialized.
        videoAds.onVideoAdsPlaybackStatusChange(VideoAdsStatus.VIDEO_ABORTED); /* cancelled */
    }

    /**
     * Invoked when the video ad was clicked.
     *
     * @param placement - the Placement the users clicked on.
     */
    @Override
    public void onRewardedVideoAdClicked(Placement placement) {
        String msg = "onRewardedVideoAdClicked";
        if (placement!=null) msg += (": " + placement.toString());
        videoAds.onVideoAdsPlaybackStatusChange(VideoAdsStatus.VIDEO_CLICKED);
    }

    // OfferwallListener method implementations

    @Override
    public void onOfferwallOpened() {
        // While this is true, credits are held in pendingCredits instead of being reported as a
        // total.
        offerwallOpen = true;
    }

    /**
     * Credits earned while the offerwall is open are collected and reported when it closes.
     *
     * @param credits - the credits the user earned
     * @param totalCredits - the total credits the user earned
     * @param totalCreditsFlag - whether totalCredits is global for all configurations
     */
    @Override
    public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
        // Each positive amount is reported at once and added to the pending total, which is sent
        // immediately only if the wall is closed. Example: with the wall open, credits of 5 then 3
        // give onReceivedOfferwallCredits(5) and (3) and a pending 8 that onOfferwallClosed sends.
        // Zero or negative amounts are ignored, but true is still returned.
        if (credits > 0) {
            PlatformIronSource.onReceivedOfferwallCredits(credits);
            pendingCredits += credits;
            if (offerwallOpen == false) {
                PlatformIronSource.onShowOfferwallCredits(pendingCredits);
                pendingCredits = 0;
            }
        }
        return true;
    }

    @Override
    public void onGetOfferwallCreditsFailed(IronSourceError error) {
    }

    @Override
    public void onOfferwallClosed() {
        offerwallOpen = false;
        // The total is sent even when it is zero, ahead of offerwallClosed, and only then reset.
        PlatformIronSource.onShowOfferwallCredits(pendingCredits);
        PlatformIronSource.offerwallClosed();
        pendingCredits = 0;
    }

    @Override
    public void onOfferwallShowFailed(IronSourceError error) {
    }

    /**
     * Invoked when the offer wall has changed its availability.
     *
     * @param hasOfferwallAvailable if has available return true else false
     */
    @Override
    public void onOfferwallAvailable(boolean hasOfferwallAvailable) {
        offerwallAvailable = hasOfferwallAvailable;
        onAvailabilityChanged(offerwallAvailable);
    }
}

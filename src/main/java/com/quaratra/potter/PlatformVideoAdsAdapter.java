package com.quaratra.potter;

public interface PlatformVideoAdsAdapter {
    public boolean isInitialized();
    public boolean isAvailable();

    public void init(PlatformVideoAds sender);
    public void fetch();
    public void show(String placementName);

    public void onPause();
    public void onResume();

    public enum VideoAdsStatus
    { // Values are passed to native code by name
      VIDEO_OPENED,     // The ad is now visible to the user
      VIDEO_STARTED,    // The ad has started playing
      VIDEO_CLICKED,    // The user clicked on the ad
      VIDEO_FINISHED,    // The user watched it all the way to the end
      VIDEO_CLOSED,     // The ad was closed
      VIDEO_ENDED,      // The ad finished playing
      VIDEO_ABORTED,    // The ad failed or was not shown
      VIDEO_FINISHED_AND_CLOSED // The ad was watched to the end and closed

    }
}

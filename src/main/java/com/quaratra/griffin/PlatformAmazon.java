/*
 * Amazon game-service entry points that do nothing or return fixed values: never signed in, never
 * ready, achievement data never loaded, progress of -1 and an empty JSON object. The three native
 * methods are implemented outside Java, so their native library must be loaded before any of them
 * is called.
 */
package com.quaratra.griffin;

import org.json.JSONObject;

public class PlatformAmazon {
    public static boolean isSignedIn() {
        return false;
    }

    public static void initAmazonGamesClient() {}

    public static void showAmazonAchievements() {}

    public static boolean isAmazonGameServiceReady() {
        return false;
    }

    public static boolean isAmazonAchievementDataLoaded() {
        return false;
    }

    public static void startupAmazonAchievementSystem() {}

    public static void teardownAmazonAchievementSystem() {}

    public static void destroyAmazonGamesClient() {}

    public static void achievementCompleteAmazon(String achievementName) {}

    public static void setAmazonAchievementProgress(String achievementId, float newProgress) {}

    public static void downloadAmazonAchievements() {}

    public static float getAmazonAchievementProgressById(String unmappedAchievementId) {
        // Returns -1.0f for every id.
        return -1.0f;
    }

    public static String getAllAmazonAchievementsProgress() {
        // Always returns the text of an empty JSON object, "{}".
        return (new JSONObject()).toString();
    }

    public static void getAmazonPlayerInfo() {}

    public static native void handlePlayerInfoResponse(String nickname, boolean isCancelled);

    public static native void handleLoginResponse(String access_token, boolean isCancelled);

    public static native void setAchievementsLoadedFlag(boolean loaded);
}

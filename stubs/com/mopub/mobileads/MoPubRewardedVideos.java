/*
 * Stand-in for MoPub's rewarded videos (the ad service is not rebuilt): a load reports loaded; a show of a loaded
 * ad logs it under the tag "MoPub", then reports the reward and the close.
 */
package com.mopub.mobileads;

import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class MoPubRewardedVideos {
    private static final Set<String> loaded = new HashSet<>();
    private static MoPubRewardedVideoListener listener;

    public static void setRewardedVideoListener(MoPubRewardedVideoListener rewardedVideoListener) {
        listener = rewardedVideoListener;
    }

    /**
     * Succeeds at once, unlike MoPub.
     */
    public static void loadRewardedVideo(String adUnitId) {
        loaded.add(adUnitId);
        if (listener != null) {
            listener.onRewardedVideoLoadSuccess(adUnitId);
        }
    }

    public static boolean hasRewardedVideo(String adUnitId) {
        return loaded.contains(adUnitId);
    }

    /**
     * Never calls onRewardedVideoStarted; MoPub plays the video first and reports start before
     * completion.
     */
    public static void showRewardedVideo(String adUnitId, String customData) {
        if (!loaded.remove(adUnitId)) {
            return;
        }
        Log.i("MoPub", "rewarded video shown: " + adUnitId + ", custom data " + customData);
        if (listener != null) {
            listener.onRewardedVideoCompleted(Collections.singleton(adUnitId));
            listener.onRewardedVideoClosed(adUnitId);
        }
    }
}

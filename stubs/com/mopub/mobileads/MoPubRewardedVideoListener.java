/* Stand-in for MoPub's rewarded video callbacks (see MoPubRewardedVideos). */
package com.mopub.mobileads;

import java.util.Set;

public interface MoPubRewardedVideoListener {
    void onRewardedVideoLoadSuccess(String adUnitId);

    void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode errorCode);

    void onRewardedVideoStarted(String adUnitId);

    void onRewardedVideoPlaybackError(String adUnitId, MoPubErrorCode errorCode);

    void onRewardedVideoClicked(String adUnitId);

    void onRewardedVideoClosed(String adUnitId);

    /**
     * MoPub also passes a MoPubReward; this one does not.
     */
    void onRewardedVideoCompleted(Set<String> adUnitIds);
}

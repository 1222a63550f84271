/*
 * Wraps the MoPub SDK behind one lazily created manager. Native ads are requested once per ad unit
 * and kept until a view takes them. Interstitials are created per ad unit on the first show and
 * reloaded on request. Rewarded ads are loaded and shown by ad unit id, each with a tag. MoPub's
 * rewarded events reach one listener installed in the constructor, which passes them on to
 * whichever RewardedListener is set and drops the error codes. The manager also holds one
 * AdSession that callers use to count events.
 */
package com.ads.module;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.ViewBinder;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The ad module's ads over the MoPub SDK: native ads drawn in a registered layout, interstitials and rewarded
 * ads by ad unit id, and the tracker of the ad events.
 * No activity reaches the manager, so none is handed to MoPub.
 */
public class AdManager {
    /**
     * Created on the first getInstance call, and that creation is also what installs the rewarded
     * listener with MoPub.
     */
    private static AdManager instance;
    /**
     * Holds at most one loaded native ad per ad unit; getNativeAdView removes it, so each loaded
     * ad is drawn only once.
     */
    private final Map<String, NativeAd> nativeAds = new HashMap<>();
    /**
     * One interstitial per ad unit, created by the first showInterstitial call for that unit and
     * reused by every later call.
     */
    private final Map<String, MoPubInterstitial> interstitials = new HashMap<>();
    /**
     * The last tag given to loadRewardedAd for each ad unit; a later load for the same unit
     * replaces it.
     */
    private final Map<String, String> rewardedTags = new HashMap<>();
    private final AdSession tracker = new AdSession();
    /**
     * Null until setRewardedListener runs; every forwarded rewarded event is dropped while it is
     * null.
     */
    private RewardedListener rewardedListener;

    /**
     * Rewarded events from MoPub, each with the ad unit id it concerns; onRewarded gets the set of
     * ids MoPub reports on completion, and failures arrive without their error code.
     */
    public interface RewardedListener {
        void onLoaded(@NonNull String adUnitId);

        void onClosed(@NonNull String adUnitId);

        void onLoadFailed(@NonNull String adUnitId);

        void onStarted(@NonNull String adUnitId);

        void onClicked(@NonNull String adUnitId);

        void onRewarded(@NonNull Set<String> adUnitIds);

        void onPlaybackError(@NonNull String adUnitId);
    }

    private AdManager() {
        // MoPubRewardedVideos keeps a single static listener, so this registration, made once by
        // the singleton, is the only route by which rewarded events reach the manager.
        MoPubRewardedVideos.setRewardedVideoListener(new MoPubRewardedVideoListener() {
            @Override
            public void onRewardedVideoLoadSuccess(String adUnitId) {
                if (rewardedListener != null) {
                    rewardedListener.onLoaded(adUnitId);
                }
            }

            @Override
            public void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode errorCode) {
                if (rewardedListener != null) {
                    rewardedListener.onLoadFailed(adUnitId);
                }
            }

            @Override
            public void onRewardedVideoStarted(String adUnitId) {
                if (rewardedListener != null) {
                    rewardedListener.onStarted(adUnitId);
                }
            }

            @Override
            public void onRewardedVideoPlaybackError(String adUnitId, MoPubErrorCode errorCode) {
                if (rewardedListener != null) {
                    rewardedListener.onPlaybackError(adUnitId);
                }
            }

            @Override
            public void onRewardedVideoClicked(String adUnitId) {
                if (rewardedListener != null) {
                    rewardedListener.onClicked(adUnitId);
                }
            }

            @Override
            public void onRewardedVideoClosed(String adUnitId) {
                if (rewardedListener != null) {
                    rewardedListener.onClosed(adUnitId);
                }
            }

            @Override
            public void onRewardedVideoCompleted(Set<String> adUnitIds) {
                if (rewardedListener != null) {
                    rewardedListener.onRewarded(adUnitIds);
                }
            }
        });
    }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public AdSession getTracker() {
        return tracker;
    }

    /** The loaded native ad of adUnitId in convertView or in a new view for parent; null when none is loaded. */
    public View getNativeAdView(String adUnitId, ViewGroup parent, View convertView) {
        // remove rather than get: the ad leaves the map here, so a second call for the same unit
        // returns null until registerNativeLayout loads another one.
        NativeAd nativeAd = nativeAds.remove(adUnitId);
        if (nativeAd == null) {
            return null;
        }
        // A convertView is reused as is and should come from the layout registered for this unit;
        // otherwise the renderer registered in registerNativeLayout inflates a new view, using
        // parent's context.
        View view = convertView != null ? convertView : nativeAd.createAdView(parent.getContext(), parent);
        nativeAd.prepare(view);
        return view;
    }

    /** Native ads of adUnitId are drawn in this layout; one is loaded when none is waiting. */
    public void registerNativeLayout(final String adUnitId, int layoutId, int mainImageId, int mediaViewId, int iconId,
                                     int titleId, int textId, int privacyIconId, int callToActionId) {
        // A waiting ad blocks a new request, so a call on every bind keeps at most one ad ready; a
        // request that never loads leaves no entry, so the next call requests again.
        if (nativeAds.containsKey(adUnitId)) {
            return;
        }
        MoPubNative moPubNative = new MoPubNative(null, adUnitId, new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeLoad(NativeAd nativeAd) {
                // Overwrites any ad already stored for this unit.
                nativeAds.put(adUnitId, nativeAd);
            }
        });
        // Each id names the view inside the layout where the renderer binds that part of the ad.
        moPubNative.registerAdRenderer(new MoPubStaticNativeAdRenderer(new ViewBinder.Builder(layoutId)
                .mainImageId(mainImageId).mediaLayoutId(mediaViewId).iconImageId(iconId).titleId(titleId)
                .textId(textId).privacyInformationIconImageId(privacyIconId).callToActionId(callToActionId)
                .build()));
        moPubNative.makeRequest();
    }

    /** Shows the ready interstitial of adUnitId; with reload, loads the next one for a later call. */
    public boolean showInterstitial(String adUnitId, boolean reload) {
        MoPubInterstitial interstitial = interstitials.get(adUnitId);
        if (interstitial == null) {
            interstitial = new MoPubInterstitial(null, adUnitId);
            interstitials.put(adUnitId, interstitial);
        }
        // Because of &&, show() is only tried on a ready interstitial; on the first call for a
        // unit nothing is loaded yet, so the result is false.
        boolean shown = interstitial.isReady() && interstitial.show();
        // For a new unit, showInterstitial(id, true) returns false and starts the first load; a
        // later call after the load finishes shows the ad, then loads again once it is no longer
        // ready.
        if (reload && !interstitial.isReady()) {
            interstitial.load();
        }
        return shown;
    }

    public void setRewardedListener(RewardedListener listener) {
        rewardedListener = listener;
    }

    /** Loads a rewarded ad of adUnitId; tag goes with its show as the custom data. */
    public void loadRewardedAd(String adUnitId, String tag) {
        // The tag is stored before the request, so showRewardedAd finds it however quickly the
        // load completes.
        rewardedTags.put(adUnitId, tag);
        MoPubRewardedVideos.loadRewardedVideo(adUnitId);
    }

    public boolean showRewardedAd(String adUnitId) {
        // Without a loaded video nothing is shown and the caller gets false.
        if (!MoPubRewardedVideos.hasRewardedVideo(adUnitId)) {
            return false;
        }
        // The tag comes from the last loadRewardedAd for this unit, and is null if no load was
        // made through this manager.
        MoPubRewardedVideos.showRewardedVideo(adUnitId, rewardedTags.get(adUnitId));
        return true;
    }
}

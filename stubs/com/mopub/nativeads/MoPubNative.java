/* Stand-in for MoPub's native ad loader (the ad service is not rebuilt): a request reports a loaded NativeAd. */
package com.mopub.nativeads;

import android.content.Context;

public class MoPubNative {
    private final String adUnitId;
    private final MoPubNativeNetworkListener listener;
    private MoPubStaticNativeAdRenderer renderer;

    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);
    }

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void registerAdRenderer(MoPubStaticNativeAdRenderer adRenderer) {
        renderer = adRenderer;
    }

    /**
     * Loads at once and never fails; MoPub's listener also has onNativeFail.
     */
    public void makeRequest() {
        listener.onNativeLoad(new NativeAd(adUnitId, renderer));
    }
}

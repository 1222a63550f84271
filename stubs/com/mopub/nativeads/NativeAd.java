/*
 * Stand-in for a loaded MoPub native ad (see MoPubNative): it carries no assets; its view is its renderer's layout,
 * and preparing a view for it logs the impression under the tag "MoPub".
 */
package com.mopub.nativeads;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class NativeAd {
    private final String adUnitId;
    private final MoPubStaticNativeAdRenderer renderer;

    NativeAd(String adUnitId, MoPubStaticNativeAdRenderer renderer) {
        this.adUnitId = adUnitId;
        this.renderer = renderer;
    }

    public View createAdView(Context context, ViewGroup parent) {
        return renderer.createAdView(context, parent);
    }

    /**
     * Only logs; MoPub sets up impression and click tracking on the view.
     */
    public void prepare(View view) {
        Log.i("MoPub", "native shown: " + adUnitId);
    }
}

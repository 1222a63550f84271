/*
 * Stand-in for the ad SDK's interstitial ad view: the ad view of a full-screen ad.
 */
package com.smaato.soma.interstitial;

import android.content.Context;

import com.smaato.soma.BaseView;

public class InterstitialBannerView extends BaseView {

    public InterstitialBannerView(Context context) {
        super(context);
    }
}

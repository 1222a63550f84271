/*
 * Stand-in for the ad SDK's banner view: an ad view whose refresh can be paused while its ad is expanded.
 */
package com.smaato.soma;

import android.content.Context;

public class BannerView extends BaseView {
    private boolean refreshPaused;

    public BannerView(Context context) {
        super(context);
    }

    public void pauseRefresh() {
        refreshPaused = true;
    }

    public void resumeRefresh() {
        refreshPaused = false;
    }
}

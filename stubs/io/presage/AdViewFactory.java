/*
 * Stand-in for the SDK's source of the shown ad's web view: the one that the ad loader put in the AdCache.
 */
package io.presage;

import io.presage.interstitial.ui.InterstitialActivity;

public final class AdViewFactory {
    public static final Companion companion = new Companion();

    private AdViewFactory() {
    }

    public AdWebView createView(AdData ad) {
        return AdCache.take(ad.getId());
    }

    public static final class Companion {

        private Companion() {
        }

        public static AdViewFactory create(InterstitialActivity activity, OverlayPresenter presenter) {
            return new AdViewFactory();
        }
    }
}

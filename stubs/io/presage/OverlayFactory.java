/*
 * Stand-in for the SDK's maker of the interstitial screen's overlay (AdOverlay).
 */
package io.presage;

import android.content.Context;

public final class OverlayFactory {
    public static final OverlayFactory INSTANCE = new OverlayFactory();

    private OverlayFactory() {
    }

    public static AdOverlay create(InterstitialPresenter presenter, AdContainer container, Context context,
                                   String placement) {
        return new AdOverlay(presenter, container, context);
    }
}

/*
 * Stand-in for the ad SDK's public interstitial: a thin wrapper over the SDK's controller InterstitialController.
 */
package io.presage.interstitial;

import android.app.Activity;

import io.presage.InterstitialController;
import io.presage.common.AdConfig;

public final class PresageInterstitial {
    private final InterstitialController controller;

    public PresageInterstitial(Activity activity) {
        controller = new InterstitialController(activity, (AdConfig) null);
    }

    public void setInterstitialCallback(PresageInterstitialCallback callback) {
        controller.setCallback(callback);
    }

    public void load() {
        controller.load();
    }

    public boolean isLoaded() {
        return controller.isLoaded();
    }

    public void show() {
        controller.show();
    }
}

/*
 * Stand-in for the ad SDK's public callback of an interstitial ad.
 */
package io.presage.interstitial;

public interface PresageInterstitialCallback {

    void onAdError(int code);

    void onAdAvailable();

    void onAdNotAvailable();

    void onAdLoaded();

    void onAdNotLoaded();

    void onAdDisplayed();

    void onAdClosed();
}

/*
 * Stand-in for the SDK's callback of an ad load (AdLoader): onLoaded() when every ad is ready, onError() when one
 * failed.
 */
package io.presage;

public interface AdLoadCallback {

    void onLoaded();

    void onError();
}

/*
 * Stand-in for the ad SDK's public callback of its initialisation.
 */
package io.presage.common;

public interface PresageSdkInitCallback {

    void onSdkInitFailed();

    void onSdkInitialized();

    void onSdkNotInitialized();
}

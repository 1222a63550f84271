/*
 * Stand-in for the SDK's listener of an ad page's load.
 */
package io.presage;

public interface LoadListener {

    void onLoaded();

    void onError();

    void onFailure();
}

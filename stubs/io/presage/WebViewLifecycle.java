/*
 * Stand-in for the SDK's load of an ad page in a web view.
 */
package io.presage;

public interface WebViewLifecycle {

    void load(LoadListener listener);

    boolean isLoaded();

    void destroy();
}

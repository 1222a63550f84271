// Stand-in for the analytics service's session listener.
package com.flurry.android;

public interface FlurryAgentListener {
    void onSessionStarted();
}

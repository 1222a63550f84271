// Stand-in for the analytics SDK's session state: when the running session was last paused.
package com.flurry.sdk;

public final class ed {
    private static final ed b = new ed();
    public long pauseTime;

    public static ed a() {
        return b;
    }
}

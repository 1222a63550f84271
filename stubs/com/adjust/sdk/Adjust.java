/*
 * Stand-in for the Adjust attribution service (not rebuilt): it takes the configuration and the events and logs
 * them under the tag "Adjust" instead of sending them.
 */
package com.adjust.sdk;

import android.util.Log;

public class Adjust {
    private static AdjustConfig config;

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        Log.i("Adjust", "started: " + adjustConfig);
    }

    public static void trackEvent(AdjustEvent event) {
        if (config == null) {
            Log.w("Adjust", "not started, event dropped: " + event);
            return;
        }
        Log.i("Adjust", "event: " + event);
    }
}

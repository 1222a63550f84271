/*
 * Counts ad events per event name and slot in one static map shared by every AdSession instance,
 * and logs each new count with android.util.Log at info level; reset() clears the counts for all
 * instances at once.
 */
package com.ads.module;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * The tracker of the current ad session: each event is counted for the slot it names (the caller's request id)
 * and logged with its count under the tag "AdSession"; reset() begins a new session.
 */
public class AdSession {
    private static final Map<String, Integer> counts = new HashMap<>();

    public static void reset() {
        counts.clear();
    }

    public void trackNativeRequested(int slot) {
        track("native requested", slot);
    }

    public void trackNativeShown(int slot) {
        track("native shown", slot);
    }

    public void trackInterstitialRequested(int slot) {
        track("interstitial requested", slot);
    }

    public void trackInterstitialShown(int slot) {
        track("interstitial shown", slot);
    }

    public void trackRewardedShown(int slot) {
        track("rewarded shown", slot);
    }

    public void trackRewardedFinished(int slot) {
        track("rewarded finished", slot);
    }

    private static void track(String event, int slot) {
        // A first event starts at 1: calling trackNativeShown(3) twice logs "native shown, slot 3:
        // 1" and then "native shown, slot 3: 2".
        String key = event + ", slot " + slot;
        Integer count = counts.get(key);
        counts.put(key, count == null ? 1 : count + 1);
        Log.i("AdSession", key + ": " + counts.get(key));
    }
}

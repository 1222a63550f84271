/*
 * Process-wide counter of interaction events with a threshold flag. incrementEventCount raises the
 * count and sets the flag once the count reaches 10, reset zeroes the count and clears the flag,
 * and isThresholdReached reads the flag. Both values are static, so every caller shares them. A
 * separate hit test checks whether a point in the view's own coordinates lies within its bounds.
 */
package com.smaato.soma.internal.utils;

import android.util.Log;
import android.view.View;

import com.smaato.soma.AsyncCallable;
import com.smaato.soma.debug.DebugCategory;
import com.smaato.soma.debug.DebugLog;
import com.smaato.soma.debug.DebugMessage;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

public class InteractionTracker {

    private static InteractionTracker instance;
    /**
     * Static rather than per instance, so the count survives any number of getInstance calls.
     */
    private static int eventCount;
    private static boolean thresholdReached;

    private InteractionTracker() {
    }

    public static InteractionTracker getInstance() {
        if (instance == null) {
            instance = new InteractionTracker();
        }
        return instance;
    }

    private void setThresholdReached(boolean thresholdReached) {
        this.thresholdReached = thresholdReached;
    }

    /**
     * Coordinates are relative to the view's top-left corner and the edges are inclusive: for a
     * 100x50 view, (100,50) is inside and (-1,0) is outside.
     */
    public boolean isPointInsideView(final View view, final float x,
                                     final float y) {
        return (Boolean) new AsyncCallable() {

            @Override
            public Boolean process() throws Exception {

                return x >= 0 && x <= view.getWidth() && y >= 0 && y <= view.getHeight();

            }
        } .execute();

    }

    public void incrementEventCount() {
        InteractionTracker.eventCount++;
        DebugLog.log(new DebugMessage("" + getClass().getCanonicalName(),
                StringDecoder.decode(""),
                1, DebugCategory.DEBUG));
        // The tenth call sets the flag, and later calls leave it set until reset is called.
        if (InteractionTracker.eventCount >= 10) {
            setThresholdReached(true);
        }
    }

    public void reset() {
        Log.e("", StringDecoder.decode(""));
        InteractionTracker.eventCount = 0;
        setThresholdReached(false);
    }

    public boolean isThresholdReached() {
        return thresholdReached;
    }
}

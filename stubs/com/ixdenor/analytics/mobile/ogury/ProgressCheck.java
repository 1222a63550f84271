/*
 * Stand-in for the playback tracker's progress check: checks, and checks again in 200 ms while it should go on.
 */
package com.ixdenor.analytics.mobile.ogury;

final class ProgressCheck implements Runnable {

    private final PlaybackTracker tracker;

    ProgressCheck(PlaybackTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        try {
            if (tracker.checkProgress()) {
                tracker.handler.postDelayed(this, 200);
            }
        } catch (TrackerException e) {
            TrackerException.report(e);
        }
    }
}

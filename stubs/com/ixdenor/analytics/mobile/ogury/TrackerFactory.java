/*
 * Stand-in for the analytics SDK's tracker factory: the concrete video tracker, which follows a player's position,
 * length and play state, and counts the ad as visible while its view is shown.
 */
package com.ixdenor.analytics.mobile.ogury;

import android.widget.MediaController;

public final class TrackerFactory {

    static PlaybackTracker createVideoTracker(String key, final MediaController.MediaPlayerControl player) {
        return new PlaybackTracker(key) {

            @Override
            Integer getDuration() {
                return player.getDuration();
            }

            @Override
            Integer getPosition() {
                return player.getCurrentPosition();
            }

            @Override
            boolean isPlaying() {
                return player.isPlaying();
            }

            @Override
            boolean isVisible() {
                return view != null && view.isShown();
            }
        };
    }
}

package com.ixdenor.analytics.mobile.ogury;

import android.util.Log;
import android.view.View;

import androidx.annotation.CallSuper;

import java.util.Map;

import org.json.JSONObject;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

/**
 * This class tracks playback of in-stream videos.
 */
abstract class PlaybackTracker extends AdTracker
{
    private int maxPosition = Integer.MIN_VALUE;
    private int initialDuration = Integer.MIN_VALUE;

    /**
     * Keeps track of the last-known playback position
     */
    private int lastPosition = Integer.MIN_VALUE;

    /**
     * Keeps track of the number of successive failed progress checks
     */
    private int errorCount = 0;

    /**
     * Keeps track of the last-known state of the video
     */
    private int state = PlaybackState.IDLE;

    /**
     * Keeps track of the last-known volume of the player
     */
    private double lastVolume = Double.NaN;


    static final class PlaybackState
    {
        public static final int IDLE = 1, PLAYING = 3, PAUSED = 2, STOPPED = 4, FINISHED = 5;
        private static final int ALL_STATES[] = {IDLE, PAUSED, PLAYING, STOPPED, FINISHED};

        public static int[] values()
        {
            return ALL_STATES.clone();
        }

        protected PlaybackState()
        {
        }
    }

    PlaybackTracker(final String factoryKey)
    {
        super(factoryKey);
    }

    /**
     * Sets the player volume and remembers it as the last-known volume.
     *
     * @param percentVolume How loud the video ad is playing.
     */
    @Override
    public void setPlayerVolume(final Double percentVolume)
    {
        super.setPlayerVolume(percentVolume);
        lastVolume = getVolume();
    }

    /**
     * Dispatches a completion event and stops tracking this ad.
     */
    @Override
    public void stopTracking()
    {
        try {
            dispatchEvent(new MoatAdEvent(MoatAdEventType.AD_EVT_COMPLETE));
            super.stopTracking();
        } catch (Exception e) { TrackerException.report(e); }
    }

    abstract Integer getDuration();

    @Override
    final JSONObject serializeEvent(final MoatAdEvent event)
    {
        // If the event has no position set, take it from the player.
        Integer pos;
        if (!event.position.equals(MoatAdEvent.UNSET)) {
            pos = event.position;
        } else {
            try {
                pos = getPosition();
            } catch (Exception e) {
                pos = lastPosition;  // Use the most recent known value
            }
            event.position = pos;
        }

        if (event.position < 0 || (event.position == 0 && event.type == MoatAdEventType.AD_EVT_COMPLETE && lastPosition > 0)) {
            pos = lastPosition;
            event.position = pos;
        }

        //If this is a complete event, determine if it is a skip or a finish
        if (event.type == MoatAdEventType.AD_EVT_COMPLETE) {
            if (pos != Integer.MIN_VALUE && initialDuration != Integer.MIN_VALUE && comparePositions(pos, initialDuration)) {
                state = PlaybackState.FINISHED;
            } else {
                state = PlaybackState.STOPPED;
                event.type = MoatAdEventType.AD_EVT_STOPPED;
            }
        }

        return super.serializeEvent(event);
    }

    /**
     * Starts tracking and schedules the first progress check.
     *
     * @return true when tracking is started successfully, false otherwise.
     */
    @Override
    public final boolean startTracking(Map<String, String> adIds, View adView)
    {
        try {
            final boolean started = super.startTracking(adIds, adView);
            if (started) {
                final ProgressCheck progressCheck = new ProgressCheck(this);
                handler.postDelayed(progressCheck, 200);
            }
            return started;
        } catch (Exception e) {
            DebugLog.log(Log.DEBUG, StringDecoder.decode(""), this, StringDecoder.decode(""));
            logError(StringDecoder.decode(""), e);
            return false;
        }
    }

    abstract boolean isPlaying();
    abstract Integer getPosition();

    /**
     * Checks to see whether any playing video props have changed and dispatches events accordingly.
     */
    @CallSuper
    final boolean checkProgress() throws TrackerException
    {
        if (!isPlaying() || isFinished()) {
            return false;
        }

        MoatAdEventType type = null;
        try {
            final int position = getPosition();

            if (lastPosition >= 0 && position < 0)
                return false;

            lastPosition = position;

            if (position == 0) return true;

            final int mediaDuration = getDuration();
            final boolean playerVisible = isVisible();
            double percentVolume = getVolume();
            int currentQuartile;

            final double oneQuarter = mediaDuration / 4.0;
            if (position > this.maxPosition) {
                this.maxPosition = position;
            }
            if (initialDuration == Integer.MIN_VALUE) {
                initialDuration = mediaDuration;
            }

            if (playerVisible) {
                if (state == PlaybackState.IDLE) {
                    type = MoatAdEventType.AD_EVT_START;
                    state = PlaybackState.PLAYING;
                } else if (state == PlaybackState.PAUSED) {
                    type = MoatAdEventType.AD_EVT_PLAYING;
                    state = PlaybackState.PLAYING;
                } else {
                    currentQuartile = (int)(Math.floor(position / oneQuarter)) - 1;
                    if (currentQuartile >= 0 && currentQuartile < 3) {
                        // Each quartile event is dispatched only once
                        final MoatAdEventType quartileEvent = eventSequence[currentQuartile];
                        if (!eventCounts.containsKey(quartileEvent)) {
                            eventCounts.put(quartileEvent, 1);
                            type = quartileEvent;
                        }
                    }
                }
            } else if (state != PlaybackState.PAUSED) {
                type = MoatAdEventType.AD_EVT_PAUSED;
                state = PlaybackState.PAUSED;
            }

            boolean shouldDispatch = type != null;
            if (!shouldDispatch && !Double.isNaN(lastVolume) && Math.abs(lastVolume - percentVolume) > 0.05) {
                // Volume changed
                type = MoatAdEventType.AD_EVT_VOLUME_CHANGE;
                shouldDispatch = true;
            }

            if (shouldDispatch) {
                dispatchEvent(new MoatAdEvent(type, position, getAdProperties()));
            }

            lastVolume = percentVolume;
            errorCount = 0;
        } catch (Exception e) {
            // Keep checking until five checks in a row have failed
            return errorCount++ < 5;
        }

        return true;
    }

    abstract boolean isVisible();
}

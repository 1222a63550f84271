/*
 * Drives a VideoView whose duration, position and playing state are set by the test through a
 * video tracker from TrackerFactory. The tracker's log entries under AdTracker.TAG are parsed as
 * JSON to check the ordered start, quartile, pause and complete events with their positions. The
 * position only changes between main-looper advances, so each step is seen by the tracker's next
 * check.
 */
package com.ixdenor.analytics.mobile.ogury;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTrackerTest {

    /**
     * The current playback position, read by the overridden getCurrentPosition.
     */
    private int position;

    /**
     * Sets the position, then advances the main clock by 200 ms so the tracker's next check sees
     * it.
     */
    private void playTo(int newPosition) {
        position = newPosition;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void playbackGivesStartQuartilesPauseAndComplete() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoView video = new VideoView(activity) {
            @Override
            public int getDuration() {
                // With a 4000 ms duration the quartiles fall at 1000, 2000 and 3000, and
                // completion at 4000.
                return 4000;
            }

            @Override
            public int getCurrentPosition() {
                return position;
            }

            @Override
            public boolean isPlaying() {
                // Playback always reports as playing, so the pause at 3500 can only come from the
                // view turning invisible.
                return true;
            }
        };
        activity.setContentView(video);
        PlaybackTracker tracker = TrackerFactory.createVideoTracker("key", video);
        assertTrue(tracker.startTracking(Collections.singletonMap("ad", "1"), video));
        playTo(500);
        playTo(1000);
        playTo(2000);
        playTo(3000);
        video.setVisibility(View.INVISIBLE);
        playTo(3500);
        // The looper is not advanced here, so the complete event at 4000 comes from stopTracking
        // itself.
        position = 4000;
        tracker.stopTracking();

        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AdTracker.TAG)) {
            // Each entry is the key "key", a space, then the event JSON, so that prefix is cut off
            // before parsing.
            JSONObject event = new JSONObject(item.msg.substring("key ".length()));
            events.add(event.getString("type") + "@" + event.getInt("position"));
        }
        assertEquals(asList("AD_EVT_START@500", "AD_EVT_FIRST_QUARTILE@1000", "AD_EVT_MID_POINT@2000",
                "AD_EVT_THIRD_QUARTILE@3000", "AD_EVT_PAUSED@3500", "AD_EVT_COMPLETE@4000"), events);
    }
}

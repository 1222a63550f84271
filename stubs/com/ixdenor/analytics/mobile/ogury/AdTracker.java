/*
 * Stand-in for the analytics SDK's ad tracker base: keeps the ad's ids, its view and the player volume; each event
 * dispatched is serialized and logged under the tag AdTracker instead of being sent; stopTracking ends the tracking.
 */
package com.ixdenor.analytics.mobile.ogury;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

abstract class AdTracker {

    static final String TAG = "AdTracker";

    final Handler handler = new Handler(Looper.getMainLooper());

    final MoatAdEventType[] eventSequence = {MoatAdEventType.AD_EVT_FIRST_QUARTILE, MoatAdEventType.AD_EVT_MID_POINT,
            MoatAdEventType.AD_EVT_THIRD_QUARTILE};

    final Map<MoatAdEventType, Integer> eventCounts = new HashMap<>();

    private final String key;

    private Map<String, String> adIds;

    View view;

    private double volume = 1.0;

    private boolean finished;

    AdTracker(String key) {
        this.key = key;
    }

    public void setPlayerVolume(Double volume) {
        this.volume = volume;
    }

    double getVolume() {
        return volume;
    }

    public boolean startTracking(Map<String, String> adIds, View view) {
        this.adIds = adIds;
        this.view = view;
        return view != null;
    }

    public void stopTracking() {
        finished = true;
    }

    boolean isFinished() {
        return finished;
    }

    Map<String, String> getAdProperties() {
        return adIds;
    }

    // A position counts as the end when it is within one progress check (200 ms) of it.
    boolean comparePositions(Integer position, int duration) {
        return Math.abs(duration - position) <= 200;
    }

    JSONObject serializeEvent(MoatAdEvent event) {
        final Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("type", event.type.name());
        fields.put("position", event.position);
        return new JSONObject(fields);
    }

    void dispatchEvent(MoatAdEvent event) {
        Log.i(TAG, key + " " + serializeEvent(event));
    }

    void logError(String message, Exception e) {
        Log.w(TAG, message, e);
    }
}

/*
 * Stand-in for the analytics SDK's configuration: the values under its (hidden) keys in the JSON fetched, the
 * dispatcher's own defaults when it is missing or unreadable.
 */
package com.ixdenor.analytics.mobile.ogury;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

final class ConfigResponse {

    private JSONObject json = new JSONObject();

    ConfigResponse(String response) {
        if (response != null) {
            try {
                json = new JSONObject(response);
            } catch (JSONException e) {
                TrackerException.report(e);
            }
        }
    }

    int getStatus() {
        return json.optInt(StringDecoder.decode(""), EventDispatcher.Status.ACTIVE);
    }

    boolean getEnabled() {
        return json.optBoolean(StringDecoder.decode(""), false);
    }

    boolean getVerbose() {
        return json.optBoolean(StringDecoder.decode(""), false);
    }

    int getBatchSize() {
        return json.optInt(StringDecoder.decode(""), 200);
    }

    int getFlushThreshold() {
        return json.optInt(StringDecoder.decode(""), 10);
    }
}

/*
 * Stand-in for the SDK's API client type, which HttpApiClient implements.
 */
package io.presage;

import io.presage.common.AdConfig;

import org.json.JSONException;
import org.json.JSONObject;

public interface ApiClient {
    BackgroundTask queueInitRequest(String body);

    Result requestAd(String requestKey, AdConfig config, String extraData) throws JSONException;

    Result sendJsonRequest(JSONObject payload);

    BackgroundTask queueEventLog(JSONObject payload);

    void flushRequest(String url);

    BackgroundTask queueStatsUpload(JSONObject payload);

    Result requestImmediate(String url);
}

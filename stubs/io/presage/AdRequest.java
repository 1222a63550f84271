/*
 * Stand-in for the SDK's ad request: fetch(requestKey, adConfig, extraData) is a BackgroundTask that asks the ad server
 * through the SDK's ApiClient and answers the ads (AdResponse), or fails with the request's error.
 */
package io.presage;

import android.content.Context;

import io.presage.common.AdConfig;

import org.json.JSONException;

public final class AdRequest {
    private final Context context;

    public AdRequest(Context context) {
        this.context = context.getApplicationContext();
    }

    public BackgroundTask fetch(final String requestKey, final AdConfig adConfig, final String extraData) {
        return BackgroundTask.Companion.of(() -> request(requestKey, adConfig, extraData));
    }

    private AdResponse request(String requestKey, AdConfig adConfig, String extraData) {
        try {
            Result result = ApiClientFactory.create(context).requestAd(requestKey, adConfig, extraData);
            if (result instanceof FailureResult) {
                throw new IllegalStateException(((FailureResult) result).getCause());
            }
            return new AdResponse(((SuccessResult) result).getBody());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}

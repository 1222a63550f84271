/*
 * Stand-in for the SDK's answer to an ad request: the ads of the JSON array that the ad server sends.
 */
package io.presage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class AdResponse {
    private final List<AdData> ads = new ArrayList<>();

    AdResponse(String body) throws JSONException {
        JSONArray array = new JSONArray(body);
        for (int i = 0; i < array.length(); i++) {
            ads.add(new AdData(array.getJSONObject(i)));
        }
    }

    public List<AdData> getAds() {
        return ads;
    }
}

/*
 * Stand-in for the SDK's answer to an ad request: the ads of the JSON array that the ad server sends.
 */
package io.presage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class CapGrisNez {
    private final List<BriedeMelun> ads = new ArrayList<>();

    CapGrisNez(String body) throws JSONException {
        JSONArray array = new JSONArray(body);
        for (int i = 0; i < array.length(); i++) {
            ads.add(new BriedeMelun(array.getJSONObject(i)));
        }
    }

    public List<BriedeMelun> a() {
        return ads;
    }
}

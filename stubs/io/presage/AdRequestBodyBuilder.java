/*
 * Stand-in for the SDK's ad request body: the data source's values, the request key, the ad unit and the extra data,
 * as JSON.
 */
package io.presage;

import java.util.Map;

import org.json.JSONObject;

public final class AdRequestBodyBuilder {
    public static final AdRequestBodyBuilder INSTANCE = new AdRequestBodyBuilder();

    private AdRequestBodyBuilder() {
    }

    public static String build(RequestDataSource source, AdRequestParams params, String extraData) {
        Map<String, Object> body = source.toMap();
        body.put("request_key", params.requestKey);
        body.put("ad_unit_id", params.adUnitId);
        body.put("extra", extraData);
        return new JSONObject(body).toString();
    }
}

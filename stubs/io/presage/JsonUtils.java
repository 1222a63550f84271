/*
 * Stand-in for the SDK's JSON helpers: isEmpty(json) tells an answer without entries; opt reads a value of an object
 * that may be missing, with a default.
 */
package io.presage;

import org.json.JSONObject;

public final class JsonUtils {

    private JsonUtils() {
    }

    public static boolean isEmpty(JSONObject json) {
        return json.length() == 0;
    }

    public static long opt(JSONObject json, String key, long fallback) {
        return json != null ? json.optLong(key, fallback) : fallback;
    }

    public static int opt(JSONObject json, String key, int fallback) {
        return json != null ? json.optInt(key, fallback) : fallback;
    }

    public static String opt(JSONObject json, String key, String fallback) {
        return json != null ? json.optString(key, fallback) : fallback;
    }

    public static boolean opt(JSONObject json, String key, boolean fallback) {
        return json != null ? json.optBoolean(key, fallback) : fallback;
    }
}

/*
 * Stand-in for the SDK's JSON helpers: a(json) tells an answer without entries; the others read a value of an object
 * that may be missing, with a default.
 */
package io.presage;

import org.json.JSONObject;

public final class Mascare {

    private Mascare() {
    }

    public static boolean a(JSONObject json) {
        return json.length() == 0;
    }

    public static long a(JSONObject json, String key, long fallback) {
        return json != null ? json.optLong(key, fallback) : fallback;
    }

    public static int a(JSONObject json, String key, int fallback) {
        return json != null ? json.optInt(key, fallback) : fallback;
    }

    public static String a(JSONObject json, String key, String fallback) {
        return json != null ? json.optString(key, fallback) : fallback;
    }

    public static boolean a(JSONObject json, String key, boolean fallback) {
        return json != null ? json.optBoolean(key, fallback) : fallback;
    }
}

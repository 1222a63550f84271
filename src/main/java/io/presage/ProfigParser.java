/*
 * Turns a server JSON reply into one of three outcomes. A true resync flag gives ResyncResponse.
 * An empty object or a parse failure gives UnchangedResponse. Anything else gives a fully built
 * Profig. b(JSONObject) builds that Profig by reading nested sections through the helper overloads
 * a, b and c, passing a fallback default for every value so that a sparse reply still fills every
 * setting. a(String) rebuilds a Profig from stored reply text and returns null instead of
 * throwing.
 */
package io.presage;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProfigParser {
    public static final ProfigParser a = new ProfigParser();

    private ProfigParser() {
    }

    public static ProfigResponse a(JSONObject jSONObject) {
        // The resync flag is tested first, so a reply that carries it wins even when it also holds
        // config data.
        if (jSONObject.optBoolean(StringDecoder.decode(""))) {
            return ResyncResponse.a;
        }
        if (JsonUtils.isEmpty(jSONObject)) {
            return UnchangedResponse.a;
        }
        try {
            return b(jSONObject);
        } catch (JSONException e) {
            ErrorLogger.logError(e);
            return UnchangedResponse.a;
        }
    }

    /**
     * Durations arrive in seconds and go through TimeUtils.secondsToMillis. The defaults are 43200
     * s, 7200 s and 2 s; for example, 7200 becomes the retry delay that ProfigSync uses while
     * offline.
     */
    private static void a(JSONObject jSONObject, Profig profig) {
        JSONObject optJSONObject = jSONObject.optJSONObject(StringDecoder.decode(""));
        profig.b(TimeUtils.secondsToMillis(JsonUtils.opt(optJSONObject, StringDecoder.decode(""), 43200L)));
        profig.a(TimeUtils.secondsToMillis(JsonUtils.opt(optJSONObject, StringDecoder.decode(""), 7200L)));
        profig.e(TimeUtils.secondsToMillis(JsonUtils.opt(optJSONObject, StringDecoder.decode(""), 2L)));
    }

    private static Profig b(JSONObject jSONObject) throws JSONException {
        Profig profig = new Profig();
        JSONObject optJSONObject = jSONObject.optJSONObject(StringDecoder.decode(""));
        // A missing top section is replaced by an empty object, so every following lookup reads
        // its default instead of dereferencing null.
        if (optJSONObject == null) {
            optJSONObject = new JSONObject();
        }
        a(optJSONObject, profig);
        // Three values come from one sub-section: an int with default 10, a duration with default
        // 3 s, and a string with default "".
        profig.a(JsonUtils.opt(optJSONObject.optJSONObject(StringDecoder.decode("")), StringDecoder.decode(""), 10));
        profig.c(TimeUtils.secondsToMillis(JsonUtils.opt(optJSONObject.optJSONObject(StringDecoder.decode("")), StringDecoder.decode(""), 3)));
        profig.a(JsonUtils.opt(optJSONObject.optJSONObject(StringDecoder.decode("")), StringDecoder.decode(""), ""));
        b(optJSONObject, profig);
        c(optJSONObject, profig);
        // jSONObject2 stays null when the outer section is absent, and JsonUtils.opt then receives
        // null for the lookup on the next lines.
        JSONObject jSONObject2 = null;
        JSONObject optJSONObject2 = optJSONObject.optJSONObject(StringDecoder.decode(""));
        if (optJSONObject2 != null) {
            jSONObject2 = optJSONObject2.optJSONObject(StringDecoder.decode(""));
        }
        profig.b(JsonUtils.opt(jSONObject2, StringDecoder.decode(""), -1));
        // This value is read from optJSONObject2 itself, not from the nested jSONObject2; its
        // default is 14400 s.
        profig.d(TimeUtils.secondsToMillis(JsonUtils.opt(optJSONObject2, StringDecoder.decode(""), 14400L)));
        return profig;
    }

    private static void b(JSONObject jSONObject, Profig profig) {
        JSONObject optJSONObject = jSONObject.optJSONObject(StringDecoder.decode(""));
        // The two flags default to false and true, and the duration defaults to 80 s.
        profig.f(JsonUtils.opt(optJSONObject, StringDecoder.decode(""), false));
        profig.g(JsonUtils.opt(optJSONObject, StringDecoder.decode(""), true));
        profig.c(TimeUtils.secondsToMillis(JsonUtils.opt(optJSONObject, StringDecoder.decode(""), 80L)));
    }

    private static void c(JSONObject jSONObject, Profig profig) {
        // A missing array becomes an empty JSONArray, so toString below always has text to search.
        JSONArray jSONArray = jSONObject.optJSONArray(StringDecoder.decode(""));
        if (jSONArray == null) {
            jSONArray = new JSONArray();
        }
        String jSONArray2 = jSONArray.toString();
        Checks.checkNotNull(jSONArray2, StringDecoder.decode(""));
        // Each flag comes from a substring search of the serialized array text, not from a
        // comparison of elements, so a match inside a longer entry also sets the flag.
        profig.a(StringUtils.contains(jSONArray2, StringDecoder.decode("")));
        profig.b(StringUtils.contains(jSONArray2, StringDecoder.decode("")));
        profig.c(StringUtils.contains(jSONArray2, StringDecoder.decode("")));
        profig.d(StringUtils.contains(jSONArray2, StringDecoder.decode("")));
        profig.e(StringUtils.contains(jSONArray2, StringDecoder.decode("")));
    }

    /**
     * Unlike a(JSONObject), this path skips the resync and empty checks and always builds a
     * Profig. Empty input, or input equal to the fixed marker string, gives null without parsing.
     * A null argument also ends in null, because the NullPointerException from length() is caught
     * by the catch-all below, as is malformed JSON.
     */
    public static Profig a(String str) {
        Profig profig;
        try {
            if (str.length() > 0 && !Checks.areEqual(str, StringDecoder.decode(""))) {
                profig = b(new JSONObject(str));
            } else {
                profig = null;
            }
        } catch (Exception e) {
            profig = null;
        }
        return profig;
    }
}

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
        if (jSONObject.optBoolean(StringDecoder.decode(""))) {
            return ResyncResponse.a;
        }
        if (Mascare.a(jSONObject)) {
            return UnchangedResponse.a;
        }
        try {
            return (ProfigResponse) b(jSONObject);
        } catch (JSONException e) {
            ErrorLogger.logError((Throwable) e);
            return UnchangedResponse.a;
        }
    }

    private static void a(JSONObject jSONObject, Profig fourmedeHauteLoire) {
        JSONObject optJSONObject = jSONObject.optJSONObject(StringDecoder.decode(""));
        fourmedeHauteLoire.b(GaletteLyonnaise.a(Mascare.a(optJSONObject, StringDecoder.decode(""), 43200L)));
        fourmedeHauteLoire.a(GaletteLyonnaise.a(Mascare.a(optJSONObject, StringDecoder.decode(""), 7200L)));
        fourmedeHauteLoire.e(GaletteLyonnaise.a(Mascare.a(optJSONObject, StringDecoder.decode(""), 2L)));
    }

    private static Profig b(JSONObject jSONObject) throws JSONException {
        Profig fourmedeHauteLoire = new Profig();
        JSONObject optJSONObject = jSONObject.optJSONObject(StringDecoder.decode(""));
        if (optJSONObject == null) {
            optJSONObject = new JSONObject();
        }
        a(optJSONObject, fourmedeHauteLoire);
        fourmedeHauteLoire.a(Mascare.a(optJSONObject.optJSONObject(StringDecoder.decode("")), StringDecoder.decode(""), 10));
        fourmedeHauteLoire.c(GaletteLyonnaise.a(Mascare.a(optJSONObject.optJSONObject(StringDecoder.decode("")), StringDecoder.decode(""), 3)));
        fourmedeHauteLoire.a(Mascare.a(optJSONObject.optJSONObject(StringDecoder.decode("")), StringDecoder.decode(""), ""));
        b(optJSONObject, fourmedeHauteLoire);
        c(optJSONObject, fourmedeHauteLoire);
        JSONObject jSONObject2 = null;
        JSONObject optJSONObject2 = optJSONObject.optJSONObject(StringDecoder.decode(""));
        if (optJSONObject2 != null) {
            jSONObject2 = optJSONObject2.optJSONObject(StringDecoder.decode(""));
        }
        fourmedeHauteLoire.b(Mascare.a(jSONObject2, StringDecoder.decode(""), -1));
        fourmedeHauteLoire.d(GaletteLyonnaise.a(Mascare.a(optJSONObject2, StringDecoder.decode(""), 14400L)));
        return fourmedeHauteLoire;
    }

    private static void b(JSONObject jSONObject, Profig fourmedeHauteLoire) {
        JSONObject optJSONObject = jSONObject.optJSONObject(StringDecoder.decode(""));
        fourmedeHauteLoire.f(Mascare.a(optJSONObject, StringDecoder.decode(""), false));
        fourmedeHauteLoire.g(Mascare.a(optJSONObject, StringDecoder.decode(""), true));
        fourmedeHauteLoire.c(GaletteLyonnaise.a(Mascare.a(optJSONObject, StringDecoder.decode(""), 80L)));
    }

    private static void c(JSONObject jSONObject, Profig fourmedeHauteLoire) {
        JSONArray jSONArray = jSONObject.optJSONArray(StringDecoder.decode(""));
        if (jSONArray == null) {
            jSONArray = new JSONArray();
        }
        String jSONArray2 = jSONArray.toString();
        Checks.checkNotNull(jSONArray2, StringDecoder.decode(""));
        fourmedeHauteLoire.a(StringUtils.contains(jSONArray2, StringDecoder.decode("")));
        fourmedeHauteLoire.b(StringUtils.contains(jSONArray2, StringDecoder.decode("")));
        fourmedeHauteLoire.c(StringUtils.contains(jSONArray2, StringDecoder.decode("")));
        fourmedeHauteLoire.d(StringUtils.contains(jSONArray2, StringDecoder.decode("")));
        fourmedeHauteLoire.e(StringUtils.contains(jSONArray2, StringDecoder.decode("")));
    }

    public static Profig a(String str) {
        Profig fourmedeHauteLoire;
        try {
            if (str.length() > 0 && !Checks.areEqual((Object) str, (Object) StringDecoder.decode(""))) {
                fourmedeHauteLoire = b(new JSONObject(str));
            } else {
                fourmedeHauteLoire = null;
            }
        } catch (Exception e) {
            fourmedeHauteLoire = null;
        }
        return fourmedeHauteLoire;
    }
}

/*
 * Stand-in for the verification SDK's session context: the JSON that describes the session, handed to the
 * verification script and to the creative's JavaScript alike.
 */
package com.aldevio.avid.library.adcolony.session.internal;

import org.json.JSONObject;

public class AdSessionContext {
    private final JSONObject data;

    public AdSessionContext(JSONObject data) {
        this.data = data;
    }

    public JSONObject getData() {
        return data;
    }

    public JSONObject getJavascriptContext() {
        return data;
    }
}

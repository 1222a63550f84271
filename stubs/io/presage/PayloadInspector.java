/*
 * Stand-in for the SDK's payload inspector: check() flags a payload that carries a list of entries (a batch), which
 * Endpoints.jsonUrl sends to its own URL.
 */
package io.presage;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PayloadInspector {

    public static boolean check(JSONObject payload) {
        for (Iterator<String> keys = payload.keys(); keys.hasNext(); ) {
            if (payload.opt(keys.next()) instanceof JSONArray) {
                return true;
            }
        }
        return false;
    }
}

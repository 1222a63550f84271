/*
 * Stand-in for the SDK's parser of its server's answer: the answer's JSON, kept whole (its keys are hidden).
 */
package io.presage.core;

import android.content.Context;

import org.json.JSONObject;

public final class ResponseParser {

    public ResponseParser(Context context) {
    }

    BaseRequest.ParsedResponse parse(JSONObject json) {
        return new BaseRequest.ParsedResponse(json);
    }
}

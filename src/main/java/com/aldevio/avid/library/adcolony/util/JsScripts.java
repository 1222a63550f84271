/*
 * Builds script strings by splicing arguments between fixed fragments. Every builder except
 * prefixScript ends in wrapSource, which adds the same outer prefix and suffix, while prefixScript
 * adds only a prefix. Method names and callStr go through JSONObject.quote, so they are inserted
 * as escaped string literals; context, methodParams and payload are inserted exactly as given.
 */
package com.aldevio.avid.library.adcolony.util;

import org.json.JSONObject;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

public class JsScripts {
    public static String emptyScript() {
        return wrapSource(StringDecoder.decode(""));
    }

    public static String wrapScript(String context) {
        return wrapSource(StringDecoder.decode("") + context + StringDecoder.decode(""));
    }

    public static String callScript(String methodName, String methodParams) {
        // methodParams is spliced unescaped, so it must already be valid script text.
        return wrapSource(StringDecoder.decode("") + JSONObject.quote(methodName) + StringDecoder
                .decode("") + methodParams + StringDecoder.decode(""));
    }

    public static String quotedScript(String callStr) {
        return wrapSource(StringDecoder.decode("") + JSONObject.quote(callStr) + StringDecoder
                .decode(""));
    }

    public static String callQuotedScript(String callStr) {
        return wrapSource(StringDecoder.decode("") + JSONObject.quote(callStr) + StringDecoder
                .decode(""));
    }

    public static String wrapPayload(String payload) {
        return wrapSource(StringDecoder.decode("") + payload + StringDecoder.decode(""));
    }

    public static String wrapSource(String payload) {
        return StringDecoder.decode("") + payload + StringDecoder.decode("");
    }

    public static String prefixScript(String payload) {
        return StringDecoder.decode("") + payload;
    }
}

/*
 * Stand-in for the SDK's request body: JSON with the app's package under the SDK's (hidden) name.
 */
package io.presage.core;

import android.content.Context;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

import java.util.Collections;

import org.json.JSONObject;

public final class PayloadBuilder {

    static String build(Context context, CacheStore store) {
        return new JSONObject(Collections.singletonMap(StringDecoder.decode(""), context.getPackageName())).toString();
    }
}

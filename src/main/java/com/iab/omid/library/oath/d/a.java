/*
 * Reads device details from android.os.Build: manufacturer and model joined by a decoded
 * separator, and the SDK level as a decimal string. d() stores these and a third decoded string in
 * a new JSONObject through b's logging put helper.
 */
package com.iab.omid.library.oath.d;

import android.os.Build;

import org.json.JSONObject;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

public final class a
{
    public static String a()
    {
        return Build.MANUFACTURER + StringDecoder.decode("") + Build.MODEL;
    }

    public static String b()
    {
        return Integer.toString(Build.VERSION.SDK_INT);
    }

    public static String c()
    {
        return StringDecoder.decode("");
    }

    public static JSONObject d()
    {
        JSONObject deviceInfo = new JSONObject();

        b.a(deviceInfo, StringDecoder.decode(""), a());
        b.a(deviceInfo, StringDecoder.decode(""), b());
        b.a(deviceInfo, StringDecoder.decode(""), c());

        return deviceInfo;
    }
}

/*
 * Returns one of two decoded strings, picked by whether the device's API level is below 19.
 */
package com.smaato.soma.bannerutilities.constant;

import android.os.Build;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

public class a {
    public static String a() {
        if (Build.VERSION.SDK_INT < 19) {
            return StringDecoder.decode("");
        }
        return StringDecoder.decode("");
    }
}

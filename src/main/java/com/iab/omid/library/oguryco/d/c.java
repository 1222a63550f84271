package com.iab.omid.library.oguryco.d;

import android.util.Log;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

/**
 * Logger related utilities
 */
public final class c {

    /**
     * Ignores the message; message logging is disabled
     *
     * @param message ignored
     */
    public static void a(String message) {
    }

    /**
     * Logs error; nothing is logged without an exception
     *
     * @param message to log
     */
    public static void a(String message, Exception e) {
        if (e != null) {
            Log.e(StringDecoder.decode(""), message, e);
        }
    }
}

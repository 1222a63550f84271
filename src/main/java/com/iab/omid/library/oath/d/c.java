/*
 * Writes errors to Android's error log under one decoded tag, only when an exception is given; the
 * message-only overload does nothing.
 */
package com.iab.omid.library.oath.d;

import android.util.Log;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

public final class c {
    public static void a(final String message, final Exception exception) {

        if (exception != null) {
            Log.e(StringDecoder.decode(""), message, exception);
        }
    }

    public static void a(final String message) {
    }
}

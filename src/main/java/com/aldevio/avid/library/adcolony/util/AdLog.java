/*
 * Writes error-level log lines under one fixed tag and skips calls that carry nothing to log.
 */
package com.aldevio.avid.library.adcolony.util;

import android.text.TextUtils;
import android.util.Log;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

public class AdLog {

    private static final String tag = StringDecoder.decode("");

    public static void logError(String message) {
        if (!TextUtils.isEmpty(message)) {
            Log.e(tag, message);
        }
    }

    public static void logException(String message, Exception ex) {
        // Logs when there is either a message or an exception, so an exception with a null or
        // empty message is still recorded.
        if (!TextUtils.isEmpty(message) || ex != null) {
            Log.e(tag, message, ex);
        }
    }

}

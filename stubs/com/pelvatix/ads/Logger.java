/*
 * Stand-in for the ad SDK's internal logger (also called as com.pelvatix.ads.s): writes to android.util.Log
 * under the tag "PelvatixAds", each line prefixed with the name of the class that logs.
 */
package com.pelvatix.ads;

import android.util.Log;

public class Logger {
    private static final String TAG = "PelvatixAds";
    private final String prefix;

    private Logger(String prefix) {
        this.prefix = prefix + ": ";
    }

    public static Logger a(Class<?> cls) {
        return new Logger(cls.getSimpleName());
    }

    /** Whether messages of the given android.util.Log level are logged. */
    public static boolean b(int level) {
        return Log.isLoggable(TAG, level);
    }

    public void a(String message, Throwable t) {
        Log.v(TAG, prefix + message, t);
    }

    public void b(String message) {
        Log.d(TAG, prefix + message);
    }

    public void b(String message, Throwable t) {
        Log.d(TAG, prefix + message, t);
    }

    public void c(String message, Throwable t) {
        Log.e(TAG, prefix + message, t);
    }

    public void e(String message) {
        Log.e(TAG, prefix + message);
    }
}

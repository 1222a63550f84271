// Stand-in for the analytics SDK's logger: writes to android.util.Log at the given level.
package com.flurry.sdk;

import android.util.Log;

public final class db {
    static int a = Log.WARN;
    static boolean b;

    public static void a(int level, String tag, String message) {
        Log.println(level, tag, message);
    }

    public static void a(int level, String tag, String message, Throwable error) {
        Log.println(level, tag, message + '\n' + Log.getStackTraceString(error));
    }

    public static void b(String tag, String message, Throwable error) {
        a(Log.ERROR, tag, message, error);
    }

    public static void c(String tag, String message) {
        a(Log.DEBUG, tag, message);
    }

    public static void e(String tag, String message) {
        a(Log.ERROR, tag, message);
    }

    public static int c() {
        return a;
    }

    public static boolean d() {
        return b;
    }
}

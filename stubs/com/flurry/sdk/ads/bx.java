// Stand-in for the ads SDK's logger: writes to android.util.Log.
package com.flurry.sdk.ads;

import android.util.Log;

public final class bx {
    public static void a(int level, String tag, String message) {
        Log.println(level, tag, message);
    }

    public static void a(String tag, String message) {
        a(Log.DEBUG, tag, message);
    }

    public static void b(String tag, String message) {
        a(Log.ERROR, tag, message);
    }
}

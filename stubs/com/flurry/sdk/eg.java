// Stand-in for the analytics SDK's settings registry holder.
package com.flurry.sdk;

public final class eg {
    private static eh a;

    public static synchronized eh a() {
        if (a == null) {
            a = new eh();
        }
        return a;
    }
}

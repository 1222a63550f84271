// Stand-in for the ads SDK's takeover listener holder (no listener is set here).
package com.flurry.sdk.ads;

public final class iy {
    private static final iy b = new iy();
    public Object a;

    public static iy a() {
        return b;
    }
}

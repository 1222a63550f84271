// Stand-in for the ads SDK's takeover event: its kind (e: 1 a new URL for the ad, 2 close), the ad, the URL
// and its flag.
package com.flurry.sdk.ads;

public final class ic {
    public final int e;
    public final ab a;
    public final String b;
    public final boolean c;

    public ic(int kind, ab ad, String url, boolean flag) {
        this.e = kind;
        this.a = ad;
        this.b = url;
        this.c = flag;
    }
}

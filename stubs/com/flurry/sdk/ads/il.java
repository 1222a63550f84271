// Stand-in for the ads SDK's page of an ad: the ad, its URL and whether back closes it.
package com.flurry.sdk.ads;

public final class il {
    public final ab a;
    public final String b;
    public final boolean c;

    public il(ab ad, String url, boolean closeOnBack) {
        this.a = ad;
        this.b = url;
        this.c = closeOnBack;
    }
}

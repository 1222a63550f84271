// Stand-in for the analytics SDK's queued report: done, tries made and allowed, expiry, and its name.
package com.flurry.sdk;

public abstract class dm {
    boolean o;
    int p;
    int s;
    long n;
    String q;

    void a() {
        this.p++;
    }
}

/*
 * Stand-in for the Open Measurement SDK's ad session (oath build): nothing here starts or finishes one, so it stays in
 * its first state (e: started, f: finished, g and h: the SDK's other states; all false).
 */
package com.iab.omid.library.oath.adsession;

public class a {

    private final AdSessionStatePublisher publisher = new AdSessionStatePublisher();

    public boolean e() {
        return false;
    }

    public boolean f() {
        return false;
    }

    public boolean g() {
        return false;
    }

    public boolean h() {
        return false;
    }

    public AdSessionStatePublisher getAdSessionStatePublisher() {
        return publisher;
    }
}

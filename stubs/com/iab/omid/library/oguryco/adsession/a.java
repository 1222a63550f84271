/*
 * Stand-in for the Open Measurement SDK's ad session (oguryco build): nothing here starts or finishes one, so it stays in
 * its first state (e: started, f: finished, g and h: the SDK's other states; all false). A new session joins the registry (b.a).
 */
package com.iab.omid.library.oguryco.adsession;

public class a {

    private final AdSessionStatePublisher publisher = new AdSessionStatePublisher();

    public a() {
        com.iab.omid.library.oguryco.b.a.a().b().add(this);
    }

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

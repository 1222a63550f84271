/*
 * Guard checks that throw at the first broken precondition. Session checks throw
 * IllegalStateException, and argument checks throw IllegalArgumentException, often with the
 * caller's message. c() chains two session checks in a fixed order.
 */
package com.iab.omid.library.oath.d;

import android.text.TextUtils;

import com.iab.omid.library.oath.Omid;
import com.iab.omid.library.oath.adsession.Owner;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

public class e{

    public static void a()
    {
        if (!Omid.isActive()) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
    }


    public static void a(Owner owner)
    {
        // Calls equals on owner, so a null owner fails with NullPointerException rather than
        // IllegalArgumentException.
        if (owner.equals(Owner.NONE)) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
    }


    public static void a(com.iab.omid.library.oath.adsession.a adSession)
    {
        // Throws when adSession.e() is true; h() below requires the opposite.
        if (adSession.e()) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
    }


    public static void a(Object object, String message)
    {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
    }


    public static void a(String string, int maxLength, String message)
    {
        // A null string throws NullPointerException before the check; a length equal to maxLength
        // passes, e.g. 10 characters against 10.
        if (string.length() > maxLength) {
            throw new IllegalArgumentException(message);
        }
    }


    public static void a(String string, String message)
    {
        // TextUtils.isEmpty rejects both null and zero-length strings.
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException(message);
        }
    }


    public static void b(com.iab.omid.library.oath.adsession.a adSession)
    {
        if (adSession.f()) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
    }


    public static void c(com.iab.omid.library.oath.adsession.a adSession)
    {
        // Requires e() true, then f() false; h() runs first, so a session failing both reports
        // h()'s error.
        h(adSession);
        b(adSession);
    }


    public static void d(com.iab.omid.library.oath.adsession.a adSession)
    {
        // Passes only while the state publisher's c() returns null; e(...) makes the same check on
        // d().
        if (adSession.getAdSessionStatePublisher().c() != null) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
    }


    public static void e(com.iab.omid.library.oath.adsession.a adSession)
    {
        if (adSession.getAdSessionStatePublisher().d() != null) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
    }


    public static void f(com.iab.omid.library.oath.adsession.a adSession)
    {
        // This and g(...) throw when the session method returns false, unlike a(...) and b(...).
        if (!adSession.g()) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
    }


    public static void g(com.iab.omid.library.oath.adsession.a adSession)
    {
        if (!adSession.h()) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
    }

    private static void h(com.iab.omid.library.oath.adsession.a adSession)
    {
        if (!adSession.e()) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
    }

}

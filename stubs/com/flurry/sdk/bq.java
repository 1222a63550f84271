// Stand-in for the analytics SDK's session info, read from its session timer (ch).
package com.flurry.sdk;

import java.util.Map;

public final class bq {
    private static bq b;
    volatile ch a = new ch();

    public static synchronized bq a() {
        if (b == null) {
            b = new bq();
        }
        return b;
    }

    // A new session gets a new timer: the last one left the event bus when its session ended.
    public static synchronized void c() {
        a().a = new ch();
    }

    public static long d() {
        return a().a.b;
    }

    public static long e() {
        return a().a.c;
    }

    public static long f() {
        return a().a.b();
    }

    public static long g() {
        return d() + f();
    }

    public static long h() {
        return a().a.duration;
    }

    public static String i() {
        return a().a.c();
    }

    public static String j() {
        return a().a.d();
    }

    public static Map k() {
        return a().a.e();
    }

    // 1 for a foreground session, 2 for a background one
    public static int l() {
        eb session = a().a.session != null ? a().a.session.get() : null;
        return session != null && session.a() ? 2 : 1;
    }
}

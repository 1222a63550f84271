/*
 * Stand-in for the ad SDK's global state: no partners registered, no COPPA flag, location sharing off, data not
 * restricted, and an SDK version of its own.
 */
package com.pelvatix.ads;

import java.util.Collections;
import java.util.Set;

public class z {
    /** The SDK's version info. */
    public static class a {
        public final String a = "stand-in";
    }

    public static Set<PartnerDetails> b() {
        return Collections.emptySet();
    }

    public static boolean b(String partnerId) {
        return false;
    }

    public static a e() {
        return new a();
    }

    public static Object f() {
        return null;
    }

    public static boolean g() {
        return false;
    }

    public static boolean i() {
        return false;
    }

    public static Boolean j() {
        return null;
    }
}

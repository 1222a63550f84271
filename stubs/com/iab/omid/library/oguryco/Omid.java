/*
 * Stand-in for the Open Measurement SDK's entry point (oguryco build): nothing here activates it, so it is inactive.
 */
package com.iab.omid.library.oguryco;

public final class Omid {

    private static boolean active;

    public static boolean isActive() {
        return active;
    }
}

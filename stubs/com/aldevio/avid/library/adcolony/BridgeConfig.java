/*
 * Stand-in for the verification SDK's bridge settings: the bridge is on, and the verification service's own script
 * (the service is not rebuilt) is an empty one.
 */
package com.aldevio.avid.library.adcolony;

public class BridgeConfig {

    public static String getScript() {
        return "";
    }

    public static boolean isEnabled() {
        return true;
    }
}

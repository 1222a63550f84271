/*
 * Stand-in for the verification SDK's clock: milliseconds since the epoch.
 */
package com.aldevio.avid.library.adcolony.util;

public class TimeUtil {

    public static double getTimestamp() {
        return System.currentTimeMillis();
    }
}

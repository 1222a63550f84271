/*
 * Stand-in for the SDK's time helper: secondsToMillis(seconds).
 */
package io.presage;

import java.util.concurrent.TimeUnit;

public final class TimeUtils {

    private TimeUtils() {
    }

    public static long secondsToMillis(long seconds) {
        return TimeUnit.SECONDS.toMillis(seconds);
    }
}

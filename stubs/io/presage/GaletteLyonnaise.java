/*
 * Stand-in for the SDK's time helper: a(seconds) in milliseconds.
 */
package io.presage;

import java.util.concurrent.TimeUnit;

public final class GaletteLyonnaise {

    private GaletteLyonnaise() {
    }

    public static long a(long seconds) {
        return TimeUnit.SECONDS.toMillis(seconds);
    }
}

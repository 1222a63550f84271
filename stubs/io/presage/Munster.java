/*
 * Stand-in for the SDK's sync log: log() writes under the tag "Munster"; shouldRetry() tells a network failure,
 * which counts as a try, from other errors.
 */
package io.presage;

import android.util.Log;

import java.io.IOException;

public final class Munster {

    private Munster() {
    }

    public static void log(String message) {
        Log.d("Munster", message);
    }

    public static boolean shouldRetry(Throwable error) {
        return error instanceof IOException;
    }
}

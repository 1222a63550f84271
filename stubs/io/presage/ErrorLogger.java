/*
 * Stand-in for the SDK's error logger (also named BurratadesPouilles by the SDK's files: their callers are pointed
 * here): logs the error under the tag "ErrorLogger".
 */
package io.presage;

import android.util.Log;

public final class ErrorLogger {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    private ErrorLogger() {
    }

    public static void logError(Throwable error) {
        Log.e("ErrorLogger", String.valueOf(error), error);
    }
}

/*
 * Stand-in for the SDK's log of intercepted requests: under the tag PresageBridge.
 */
package io.presage;

import android.util.Log;

public final class UrlLogger {

    private UrlLogger() {
    }

    public static void log(String url) {
        Log.d("PresageBridge", url);
    }
}

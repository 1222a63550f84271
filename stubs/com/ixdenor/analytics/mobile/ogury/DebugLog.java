/*
 * Stand-in for the analytics SDK's debug log: the message goes to the Android log under the tag that it is given.
 */
package com.ixdenor.analytics.mobile.ogury;

import android.util.Log;

final class DebugLog {

    static void log(int priority, String tag, Object source, String message) {
        Log.println(priority, tag, source + message);
    }
}

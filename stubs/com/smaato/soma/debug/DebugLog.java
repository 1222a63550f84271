/*
 * Stand-in for the ad SDK's debug logger: writes each message to android.util.Log under its tag, warnings and
 * failures at their own priorities.
 */
package com.smaato.soma.debug;

import android.util.Log;

public class DebugLog {

    public static void log(DebugMessage message) {
        int priority = message.category == DebugCategory.EXCEPTION ? Log.ERROR
                : message.category == DebugCategory.WARNING ? Log.WARN : Log.DEBUG;
        String text = message.cause == null ? message.message : message.message + '\n' + Log.getStackTraceString(message.cause);
        Log.println(priority, message.tag, text);
    }
}

/*
 * Stand-in for the SDK's event log: each event is logged under the tag presage.core instead of being kept.
 */
package io.presage.core;

import android.content.Context;
import android.util.Log;

import java.io.File;

public final class EventLogger {

    static final String TAG = "presage.core";

    public static void start(Context context, CacheStore store, File file) {
    }

    public static void log(Integer event) {
        Log.i(TAG, "event " + event);
    }
}

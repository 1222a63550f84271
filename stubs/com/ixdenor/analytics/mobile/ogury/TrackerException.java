/*
 * Stand-in for the analytics SDK's error: report logs it under the tag AdTracker.
 */
package com.ixdenor.analytics.mobile.ogury;

import android.util.Log;

class TrackerException extends Exception {

    static void report(Exception e) {
        Log.w(AdTracker.TAG, e);
    }
}

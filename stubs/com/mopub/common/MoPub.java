/* Stand-in for the MoPub ad service (not rebuilt): initialisation answers at once. */
package com.mopub.common;

import android.app.Activity;
import android.content.Context;

public class MoPub {

    public static void initializeSdk(Context context, SdkConfiguration configuration, SdkInitializationListener listener) {
        if (listener != null) {
            listener.onInitializationFinished();
        }
    }

    /**
     * Empty here; MoPub forwards this to its mediated networks.
     */
    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }
}

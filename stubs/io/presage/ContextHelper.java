/*
 * Stand-in for the SDK's context of the overlay's views: the screen's context in a wrapper.
 */
package io.presage;

import android.content.Context;
import android.content.ContextWrapper;

import io.presage.interstitial.ui.InterstitialActivity;

public final class ContextHelper {
    public static final ContextHelper INSTANCE = new ContextHelper();

    private ContextHelper() {
    }

    public static Context wrap(InterstitialActivity activity) {
        return new ContextWrapper(activity);
    }
}

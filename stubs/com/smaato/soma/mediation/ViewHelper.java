/*
 * Stand-in for the ad SDK's view helper: takes a view out of its parent.
 */
package com.smaato.soma.mediation;

import android.view.View;
import android.view.ViewGroup;

public class ViewHelper {

    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}

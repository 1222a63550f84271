/*
 * Stand-in for the SDK's full-screen frame of the interstitial screen, which holds the ad's web view and the overlay.
 */
package io.presage;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdContainer extends FrameLayout {

    public AdContainer(Context context) {
        super(context);
    }
}

/*
 * Stand-in for the ad SDK's ad view: the frame that holds the creative's web view. q() is told when a click on the
 * creative has sent the user out; it logs that under the tag "Soma".
 */
package com.smaato.soma;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class BaseView extends FrameLayout {

    public BaseView(Context context) {
        super(context);
    }

    public void q() {
        Log.i("Soma", "banner clicked");
    }
}

// Stand-in for the ads SDK's window set-up of a full-screen ad: hardware acceleration for its video and pages.
package com.flurry.sdk.ads;

import android.view.Window;
import android.view.WindowManager;

public final class go {
    public static void a(Window window) {
        window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }
}

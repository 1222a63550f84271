// Stand-in for the ads SDK's module, made on first use: posting to the main thread and the ad object manager.
package com.flurry.android;

import android.os.Handler;
import android.os.Looper;

import com.flurry.sdk.ads.fq;

public final class FlurryAdModule {
    private static FlurryAdModule a;
    private final Handler b = new Handler(Looper.getMainLooper());
    private final fq c = new fq();

    public static synchronized FlurryAdModule getInstance() {
        if (a == null) {
            a = new FlurryAdModule();
        }
        return a;
    }

    public void postOnMainHandler(Runnable task) {
        this.b.post(task);
    }

    public fq getAdObjectManager() {
        return this.c;
    }
}

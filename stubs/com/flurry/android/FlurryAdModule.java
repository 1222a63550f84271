// Stand-in for the ads SDK's module, made on first use: posting to the main thread and the ad object manager.
package com.flurry.android;

import android.os.Handler;
import android.os.Looper;

import com.flurry.sdk.ads.fq;

public final class FlurryAdModule {
    private static FlurryAdModule instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final fq adObjectManager = new fq();

    public static synchronized FlurryAdModule getInstance() {
        if (instance == null) {
            instance = new FlurryAdModule();
        }
        return instance;
    }

    public void postOnMainHandler(Runnable task) {
        this.mainHandler.post(task);
    }

    public fq getAdObjectManager() {
        return this.adObjectManager;
    }
}

/*
 * Stand-in for the ad SDK's public entry point: start(key, context) initialises the SDK (PresageSdk).
 */
package io.presage;

import android.content.Context;

import io.presage.common.PresageSdk;

public final class Presage {
    private static final Presage instance = new Presage();

    private Presage() {
    }

    public static Presage getInstance() {
        return instance;
    }

    public void start(String key, Context context) {
        PresageSdk.a.start(context.getApplicationContext());
    }
}

/*
 * Stand-in for the SDK's device id: the device's Android id.
 */
package io.presage.core;

import android.content.Context;
import android.provider.Settings;

public final class PackageScanner {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}

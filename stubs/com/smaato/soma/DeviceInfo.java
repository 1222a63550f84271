/*
 * Stand-in for the ad SDK's device description: maker, model and Android release.
 */
package com.smaato.soma;

import android.os.Build;

public class DeviceInfo {

    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.RELEASE;
    }
}

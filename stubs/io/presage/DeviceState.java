/*
 * Stand-in for the SDK's device state of a request: the device model and the system version.
 */
package io.presage;

import android.os.Build;

import java.util.Map;

public final class DeviceState {
    public static final DeviceState INSTANCE = new DeviceState();

    private DeviceState() {
    }

    void addTo(Map<String, Object> info) {
        info.put("device", Build.MODEL);
        info.put("os_version", Build.VERSION.RELEASE);
    }
}

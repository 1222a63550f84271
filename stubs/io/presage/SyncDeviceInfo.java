/*
 * Stand-in for the SDK's device info of a sync request: the device, its system and its language.
 */
package io.presage;

import android.content.Context;

import java.util.Map;

public final class SyncDeviceInfo {
    private final EnvironmentInfo environment;

    public SyncDeviceInfo(Context context) {
        this.environment = new EnvironmentInfo(context);
    }

    void addTo(Map<String, Object> info) {
        DeviceState.INSTANCE.addTo(info);
        info.put("language", environment.getLanguage());
        info.put("country", environment.getCountry());
    }
}

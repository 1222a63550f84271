/*
 * Stand-in for the SDK's source of the app and device info that a sync request carries.
 */
package io.presage;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SyncInfoSource {
    private final SyncAppInfo app;
    private final SyncDeviceInfo device;

    public SyncInfoSource(SyncAppInfo app, SyncDeviceInfo device) {
        this.app = app;
        this.device = device;
    }

    Map<String, Object> toMap() {
        Map<String, Object> info = new LinkedHashMap<>();
        app.addTo(info);
        device.addTo(info);
        return info;
    }
}

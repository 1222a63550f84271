/*
 * Stand-in for the SDK's device-id info: the id, whether ad tracking is allowed and whether the id is a fallback.
 */
package io.presage;

public final class DeviceIdInfo {
    private final String id;
    private final boolean trackingAllowed;
    private final boolean fallback;

    public DeviceIdInfo(String id, boolean trackingAllowed, boolean fallback) {
        this.id = id;
        this.trackingAllowed = trackingAllowed;
        this.fallback = fallback;
    }

    public String getId() {
        return id;
    }

    public boolean isTrackingAllowed() {
        return trackingAllowed;
    }

    public boolean isFallback() {
        return fallback;
    }
}

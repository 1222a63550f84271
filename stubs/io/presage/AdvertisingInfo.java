/*
 * Stand-in for the SDK's advertising info: the advertising id and whether the user limits ad tracking.
 */
package io.presage;

public final class AdvertisingInfo {
    private final String id;
    private final boolean limitAdTracking;

    public AdvertisingInfo(String id, boolean limitAdTracking) {
        this.id = id;
        this.limitAdTracking = limitAdTracking;
    }

    public String getId() {
        return id;
    }

    public boolean isLimitAdTrackingEnabled() {
        return limitAdTracking;
    }
}

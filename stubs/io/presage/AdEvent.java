/*
 * Stand-in for the SDK's event of a shown ad: the ad's id and the event's type.
 */
package io.presage;

public final class AdEvent {
    private final String adId;
    private final String type;

    public AdEvent(String adId, String type) {
        this.adId = adId;
        this.type = type;
    }

    public String getAdId() {
        return adId;
    }

    public String getType() {
        return type;
    }
}

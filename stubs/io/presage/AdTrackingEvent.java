/*
 * Stand-in for the SDK's tracking event of an ad: its type and the ad.
 */
package io.presage;

public final class AdTrackingEvent extends TrackingEvent {
    private final String eventType;
    private final Ad ad;

    public AdTrackingEvent(String eventType, Ad ad) {
        this.eventType = eventType;
        this.ad = ad;
    }

    public String getEventType() {
        return eventType;
    }

    public Ad getAd() {
        return ad;
    }
}

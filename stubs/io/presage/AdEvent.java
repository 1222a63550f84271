/*
 * Stand-in for the SDK's event of a shown ad: the ad's id a() and the event's type b().
 */
package io.presage;

public final class AdEvent {
    private final String adId;
    private final String type;

    public AdEvent(String adId, String type) {
        this.adId = adId;
        this.type = type;
    }

    public String a() {
        return adId;
    }

    public String b() {
        return type;
    }
}

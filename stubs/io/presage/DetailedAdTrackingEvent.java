/*
 * Stand-in for the SDK's detailed tracking event of an ad: a value and a label, and an optional detail and extra.
 */
package io.presage;

public final class DetailedAdTrackingEvent extends TrackingEvent {
    private final Ad ad;
    private final String value;
    private final String label;
    private final String optionalDetail;
    private final String optionalExtra;

    public DetailedAdTrackingEvent(Ad ad, String value, String label, String optionalDetail, String optionalExtra) {
        this.ad = ad;
        this.value = value;
        this.label = label;
        this.optionalDetail = optionalDetail;
        this.optionalExtra = optionalExtra;
    }

    public Ad getAd() {
        return ad;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public String getOptionalDetail() {
        return optionalDetail;
    }

    public String getOptionalExtra() {
        return optionalExtra;
    }
}

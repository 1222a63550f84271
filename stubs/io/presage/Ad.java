/*
 * Stand-in for the SDK's ad of a tracking event: its ids and its format.
 */
package io.presage;

public final class Ad {
    private final String adId;
    private final String advertiserId;
    private final String campaignId;
    private final Format adFormat;

    public Ad(String adId, String advertiserId, String campaignId, Format adFormat) {
        this.adId = adId;
        this.advertiserId = advertiserId;
        this.campaignId = campaignId;
        this.adFormat = adFormat;
    }

    public String getAdId() {
        return adId;
    }

    public String getAdvertiserId() {
        return advertiserId;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public Format getAdFormat() {
        return adFormat;
    }

    public static final class Format {
        private final String code;

        public Format(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }
}

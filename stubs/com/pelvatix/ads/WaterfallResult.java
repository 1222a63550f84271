/*
 * Stand-in for the ad SDK's waterfall result report: it records the entry tried and logs the error it ended with.
 */
package com.pelvatix.ads;

public class WaterfallResult {
    private static final Logger LOG = Logger.a(WaterfallResult.class);
    private final Waterfall waterfall;
    private final CacheableRequest token;
    private Waterfall.Entry entry;

    public WaterfallResult(Waterfall waterfall, CacheableRequest token) {
        this.waterfall = waterfall;
        this.token = token;
    }

    public WaterfallResult a(Waterfall.Entry entry) {
        this.entry = entry;
        return this;
    }

    public WaterfallResult a(ErrorInfo error) {
        LOG.e(waterfall + " " + token + " " + entry + ": " + error);
        return this;
    }
}

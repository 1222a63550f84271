/*
 * Stand-in for the ad SDK's waterfall result report: it records the entry tried and logs the error it ended with.
 */
package com.pelvatix.ads;

public class ad {
    private static final Logger LOG = Logger.a(ad.class);
    private final aa waterfall;
    private final h token;
    private aa.a entry;

    public ad(aa waterfall, h token) {
        this.waterfall = waterfall;
        this.token = token;
    }

    public ad a(aa.a entry) {
        this.entry = entry;
        return this;
    }

    public ad a(n error) {
        LOG.e(waterfall + " " + token + " " + entry + ": " + error);
        return this;
    }
}

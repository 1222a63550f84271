/*
 * Stand-in for the ad SDK's waterfall provider base: fetch waterfalls for n ads, prefetch a cacheable token, or
 * load the waterfall of a token; listeners hear each waterfall or error, the last one marked.
 */
package com.pelvatix.ads;

public abstract class ac {
    public abstract void a(RequestMetadata requestMetadata, int numAds, int timeout, a listener);

    public abstract void a(RequestMetadata requestMetadata, int timeout, i fetchListener);

    public abstract void a(h token, int timeout, a listener);

    public interface a {
        void a(aa[] waterfalls, n error, boolean last);
    }
}

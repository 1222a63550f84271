/*
 * Stand-in for the ad SDK's waterfall provider base: fetch waterfalls for n ads, prefetch a cacheable token, or
 * load the waterfall of a token; listeners hear each waterfall or error, the last one marked.
 */
package com.pelvatix.ads;

public abstract class WaterfallProvider {
    public abstract void a(RequestMetadata requestMetadata, int numAds, int timeout, Listener listener);

    public abstract void a(RequestMetadata requestMetadata, int timeout, FetchListener fetchListener);

    public abstract void a(CacheableRequest token, int timeout, Listener listener);

    public interface Listener {
        void a(Waterfall[] waterfalls, ErrorInfo error, boolean last);
    }
}

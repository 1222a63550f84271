/*
 * Stand-in for the ad SDK's prefetch listener: the cacheable request, or the error.
 */
package com.pelvatix.ads;

public interface FetchListener {
    void onComplete(CacheableRequest request, ErrorInfo error);
}

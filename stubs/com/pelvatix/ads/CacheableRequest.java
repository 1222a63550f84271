/*
 * Stand-in for the ad SDK's cacheable ad request (a prefetched token) with its id.
 */
package com.pelvatix.ads;

public class CacheableRequest {
    public final String id;

    public CacheableRequest(String id) {
        this.id = id;
    }
}

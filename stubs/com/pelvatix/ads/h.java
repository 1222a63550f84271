/*
 * Stand-in for the ad SDK's cacheable ad request (a prefetched token) with its id.
 */
package com.pelvatix.ads;

public class h {
    public final String id;

    public h(String id) {
        this.id = id;
    }
}

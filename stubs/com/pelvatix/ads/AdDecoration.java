/*
 * Stand-in for the ad SDK's ad decoration: two optional strings that go with a url ad.
 */
package com.pelvatix.ads;

public class AdDecoration {
    private final String first;
    private final String second;

    public AdDecoration(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        return first + ", " + second;
    }
}

// Stand-in for the ads SDK's ad parameter names: how long the ad was shown (b).
package com.flurry.sdk.ads;

public final class jg {
    public enum b {
        b("shown_ms");

        public final String e;

        b(String name) {
            this.e = name;
        }
    }
}

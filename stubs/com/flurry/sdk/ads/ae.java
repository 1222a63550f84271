// Stand-in for the ads SDK's video ad object: whether its video plays in the full player.
package com.flurry.sdk.ads;

public class ae extends ab {
    boolean a;

    public boolean x() {
        return this.a;
    }
}

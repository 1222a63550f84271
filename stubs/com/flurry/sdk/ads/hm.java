// Stand-in for the ads SDK's kinds of video player: portrait (b), landscape (c), full player (d).
package com.flurry.sdk.ads;

public enum hm {
    b, c, d
}

// Stand-in for the ads SDK's ad events that the takeover screen reports: closed (v) and shown (aj).
package com.flurry.sdk.ads;

public enum dn {
    v, aj
}

// Stand-in for the analytics SDK's id key: the kind of id and whether its value is text.
package com.flurry.sdk;

public final class ca {
    public final int kind;
    public final boolean e;

    ca(int kind, boolean text) {
        this.kind = kind;
        this.e = text;
    }
}

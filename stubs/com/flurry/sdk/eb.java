// Stand-in for the analytics SDK's session: whether it runs in the background.
package com.flurry.sdk;

public final class eb {
    private final boolean b;

    public eb(boolean background) {
        this.b = background;
    }

    public boolean a() {
        return this.b;
    }
}

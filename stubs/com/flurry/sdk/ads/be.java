// Stand-in for the ads SDK's ad display state: the pages the ad has shown (the last on top), whether it is
// on screen, and its unit's state (c).
package com.flurry.sdk.ads;

import java.util.ArrayDeque;
import java.util.HashMap;

public final class be {
    public final a c = new a();
    private final ArrayDeque<il> b = new ArrayDeque<>();
    private boolean d;

    public synchronized void a(il page) {
        this.b.push(page);
    }

    // drops the page on top
    public synchronized il d() {
        return this.b.poll();
    }

    public synchronized il e() {
        return this.b.peek();
    }

    public void a(boolean showing) {
        this.d = showing;
    }

    // The ad unit: shown (g), its parameters (i), landscape video (e), its video (g()), shown to the end (m).
    public static final class a {
        public boolean g;
        public boolean e;
        public final HashMap<String, Object> i = new HashMap<>();
        private final b h = new b();
        private boolean j;

        public b g() {
            return this.h;
        }

        public synchronized void m() {
            this.j = true;
        }

        public synchronized boolean n() {
            return !this.j;
        }
    }

    // The unit's video: whether it is already on the device.
    public static final class b {
        public boolean g;
    }
}

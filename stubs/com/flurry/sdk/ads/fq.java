// Stand-in for the ads SDK's ad object manager: ads by id, numbered from 0 as they are made; an ad that drops
// its unit says so on the bus (fs) and leaves the manager on the main thread (AdUnitDropListener, AdRemovalTask).
package com.flurry.sdk.ads;

import java.util.HashMap;
import java.util.Map;

public final class fq {
    private final Map<Integer, ab> a = new HashMap<>();
    private int b;

    public fq() {
        bt.a().a("", new AdUnitDropListener(this));
    }

    synchronized int a(ab ad) {
        this.a.put(this.b, ad);
        return this.b++;
    }

    public synchronized ab a(int id) {
        return this.a.get(id);
    }

    static void removeAd(fq manager, ab ad) {
        manager.b(ad);
    }

    private synchronized void b(ab ad) {
        this.a.remove(ad.d());
    }
}

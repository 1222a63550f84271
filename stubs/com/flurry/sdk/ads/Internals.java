// Stand-ins for the ads SDK's internals around the takeover ad (af): the full-screen ad object (y) with its
// load events (l) from the bus, the ad's listener interfaces (jb), error codes (dm), the load-error report
// (gf), the ads log (n), the loaded ad's tracker (dy) and asset prefetch (dz, nothing to fetch without an ad
// server), the field types iz, g and je, the listener calls LoadedCall and LoadErrorCall, and the manager's listener (AdUnitDropListener)
// with its event (fs).
package com.flurry.sdk.ads;

import android.content.Context;
import android.view.ViewGroup;

import com.flurry.android.FlurryAdModule;

// The ad unit the ad server sent (f), the load state (i), and the ad's load events. Its context, container and
// ad space are for the ad server, which is not here.
abstract class y extends ab {
    Object f;
    a i = a.a;

    y(Context context, ViewGroup container, String adSpace) {
        bt.a().a("", new bs<l>() {
            @Override
            public void a(l event) {
                y.this.a(event);
            }
        });
    }

    // a unit arrived: a fresh display state for it
    void r() {
        this.g = new be();
    }

    // the unit is dropped: the ad leaves the manager
    void s() {
        this.f = null;
        this.i = a.a;
        bt.a().b("", new fs(this));
    }

    public boolean n() {
        return this.f != null;
    }

    protected abstract void a(l event);

    protected abstract jb.a v();

    // not loaded, loaded
    enum a { a, b }
}

interface jb {
    boolean y();

    interface a {
    }

    // told on the main thread that the ad loaded, or failed with an error
    interface b {
        void a(jb ad);

        void a(jb ad, dm error);
    }
}

// A load event of an ad: loaded (a), failed (b, with its error), unit dropped (g).
final class l {
    final ab a;
    final e b;
    final dm c;

    l(ab ad, e kind, dm error) {
        this.a = ad;
        this.b = kind;
        this.c = error;
    }

    enum e { a, b, g }
}

// no ad unit (c), no fill (u)
enum dm { c, u }

final class gf {
    static void a(af ad, dm error) {
        bt.a().b("", new l(ad, l.e.b, error));
    }
}

final class n {
    private static final n a = new n();

    static n a() {
        return a;
    }

    void a(String event) {
        bx.a(3, "FlurryAds", "ad " + event);
    }
}

final class dy {
    final af a;

    dy(af ad) {
        this.a = ad;
    }
}

final class dz {
    static void a(af ad) {
    }
}

final class iz {
}

final class g {
}

final class je {
}

final class LoadedCall implements Runnable {
    private final af a;

    LoadedCall(af ad) {
        this.a = ad;
    }

    @Override
    public void run() {
        this.a.z.a(this.a);
    }
}

final class LoadErrorCall implements Runnable {
    private final af a;
    private final l b;

    LoadErrorCall(af ad, l event) {
        this.a = ad;
        this.b = event;
    }

    @Override
    public void run() {
        this.a.z.a(this.a, this.b.c);
    }
}

final class AdUnitDropListener implements bs<fs> {
    final fq manager;

    AdUnitDropListener(fq manager) {
        this.manager = manager;
    }

    @Override
    public void a(fs event) {
        FlurryAdModule.getInstance().postOnMainHandler(new AdRemovalTask(this, event));
    }
}

final class fs {
    final ab c;

    fs(ab ad) {
        this.c = ad;
    }
}

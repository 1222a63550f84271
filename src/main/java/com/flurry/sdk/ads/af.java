/*
 * Reacts to lifecycle events for this ad object and passes load results to a listener. Events
 * aimed at another object, or with no type, are ignored. A load success needs the field f, and
 * without it becomes an error reported through gf. On success the object builds its dy helper,
 * registers with dz, sets its state to y.a.b and posts a LoadedCall to the main handler if a
 * listener z is present; failures post a LoadErrorCall the same way. y() reports true only in that
 * loaded state, and then defers to g.c.
 */
package com.flurry.sdk.ads;

import com.flurry.android.FlurryAdModule;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

import java.util.List;
import java.util.Map;

public class af extends y implements jb {
    private static final String x = "";
    private static int y_2;
    public String n_3;
    public iz t;
    public List<Integer> j;
    public dy r;
    public List<g> s;
    public String o;
    public String p;
    public String q;
    public List<String> k;
    public List<String> l_3;
    public List<String> m;
    public String u;
    public Map<String, List<je>> v;
    public Map<String, Boolean> w;
    jb.b z;
    private jb.a A;

    protected af() {
        super(null, null, null);
    }

    @Override
    protected final void a(l event) {
        // Only events whose source is this object are handled, and the null check is needed
        // because switching on a null enum would throw.
        if (event.a == this && event.b != null) {
            switch (event.b) {
                case a:
                    // Without f the load cannot finish, so it is reported through gf with code
                    // dm.c and none of the success steps run.
                    if (this.f == null) {
                        gf.a(this, dm.c);
                        return;
                    }
                    r();
                    this.r = new dy(this);
                    dz.a(this);
                    // The state is written while holding this object's lock, so other code that
                    // synchronizes on it sees the loaded state.
                    synchronized (this) {
                        this.i = y.a.b;
                    }
                    n.a().a(StringDecoder.decode(""));
                    // Listener calls are posted to the main handler rather than made here; with no
                    // listener z the result is dropped.
                    if (this.z != null) {
                        FlurryAdModule.getInstance().postOnMainHandler(new LoadedCall(this));
                        return;
                    }
                    return;
                case b:
                    // Only the dm.u error code makes the extra n call, while every error still
                    // reaches the listener if one is set.
                    if (event.c == dm.u) {
                        n.a().a(StringDecoder.decode(""));
                    }
                    if (this.z != null) {
                        FlurryAdModule.getInstance().postOnMainHandler(new LoadErrorCall(this, event));
                        return;
                    }
                    return;
                case g:
                    s();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected final jb.a v() {
        return this.A;
    }

    @Override
    public final boolean n() {
        return super.n();
    }

    @Override
    public final boolean y() {
        // Until the state reaches y.a.b the answer is false, and g.c is not consulted.
        if (!y.a.b.equals(this.i)) {
            return false;
        }
        return this.g.c.n();
    }
}

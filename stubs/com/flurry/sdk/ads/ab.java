// Stand-in for the ads SDK's ad object: its id in the ad object manager (fq), its display state and the
// view it shows in.
package com.flurry.sdk.ads;

import com.flurry.android.FlurryAdModule;

public class ab {
    private final int e;
    be g = new be();
    ie h;

    public ab() {
        this.e = FlurryAdModule.getInstance().getAdObjectManager().a(this);
    }

    public int d() {
        return this.e;
    }

    public be k() {
        return this.g;
    }

    public void a(ie view) {
        this.h = view;
    }
}

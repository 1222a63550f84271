// Stand-in for the ads SDK's video view maker: the same video view for each kind of player.
package com.flurry.sdk.ads;

import android.content.Context;

public final class hl {
    public static ie a(Context context, hm kind, ab ad, ie.a listener) {
        return new hk(context, ad, listener);
    }
}

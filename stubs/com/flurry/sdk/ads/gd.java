// Stand-in for the ads SDK's ad event handler: the ad service is not here, so each event is logged under the
// tag `FlurryAds`.
package com.flurry.sdk.ads;

import android.content.Context;

import java.util.Map;

public final class gd {
    public static void a(dn event, Map<String, String> params, Context context, ab ad, be state, int depth) {
        bx.a(3, "FlurryAds", "event " + event + " " + params + " of ad " + ad.d());
    }
}

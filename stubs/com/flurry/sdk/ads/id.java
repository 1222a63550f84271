// Stand-in for the ads SDK's view of the ad's own creative (the ad service is not here: an empty view).
package com.flurry.sdk.ads;

import android.content.Context;

public final class id extends ie {
    public id(Context context, ab ad, a listener) {
        super(context, ad, listener);
    }
}

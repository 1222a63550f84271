// Stand-in for the ads SDK's video ad view: a VideoView.
package com.flurry.sdk.ads;

import android.content.Context;
import android.net.Uri;
import android.widget.VideoView;

public final class hk extends ie {
    private final VideoView c;

    hk(Context context, ab ad, a listener) {
        super(context, ad, listener);
        this.c = new VideoView(context);
        addView(this.c);
    }

    public void setVideoUri(Uri uri) {
        this.c.setVideoURI(uri);
    }
}

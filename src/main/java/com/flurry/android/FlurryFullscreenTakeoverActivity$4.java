package com.flurry.android;

import com.flurry.sdk.ads.bs;
import com.flurry.sdk.ads.ic;

final class FlurryFullscreenTakeoverActivity$4 implements bs<ic> {
    final FlurryFullscreenTakeoverActivity this$0;

    FlurryFullscreenTakeoverActivity$4(FlurryFullscreenTakeoverActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public final void a(ic event) {
        FlurryAdModule.getInstance().postOnMainHandler(new FlurryFullscreenTakeoverActivity$4$1(this, event));
    }
}

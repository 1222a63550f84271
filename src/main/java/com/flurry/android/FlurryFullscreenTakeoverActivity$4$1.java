package com.flurry.android;

import com.flurry.sdk.ads.ab;
import com.flurry.sdk.ads.bx;
import com.flurry.sdk.ads.dg;
import com.flurry.sdk.ads.ic;
import com.flurry.sdk.ads.il;
import com.flurry.sdk.ads.ip;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

final class FlurryFullscreenTakeoverActivity$4$1 extends dg {
    final FlurryFullscreenTakeoverActivity$4 outer$0;
    final ic event;

    FlurryFullscreenTakeoverActivity$4$1(FlurryFullscreenTakeoverActivity$4 this_outer, ic event) {
        this.outer$0 = this_outer;
        this.event = event;
    }

    @Override
    public final void a() {
        int type = this.event.e;
        switch (FlurryFullscreenTakeoverActivity$5.eventTypeCases[type - 1]) {
            case 1: {
                String url = this.event.b;
                final ab ad = this.event.a;
                boolean flag = this.event.c;
                bx.a(3, FlurryFullscreenTakeoverActivity.logTag, new StringBuilder(StringDecoder.decode("")).append(ad.d()).append(StringDecoder.decode("")).append(url).append(StringDecoder.decode("")).append(flag).toString());
                this.outer$0.this$0.displayMode = ip.a(this.outer$0.this$0, ad, url, this.outer$0.this$0.intentFlag);
                switch (FlurryFullscreenTakeoverActivity$5.displayModeCases[this.outer$0.this$0.displayMode - 1]) {
                    default: {
                        il newInfo = new il(ad, url, flag);
                        this.outer$0.this$0.adInfo = newInfo;
                        this.outer$0.this$0.adObject = this.outer$0.this$0.adInfo.a;

                        if (this.outer$0.this$0.adObject == null) {
                            bx.b(FlurryFullscreenTakeoverActivity.logTag, StringDecoder.decode(""));
                            this.outer$0.this$0.finish();
                            return;
                        }

                        this.outer$0.this$0.ensureContainer();
                        this.outer$0.this$0.attachAdInfo();
                        this.outer$0.this$0.removeAdView();
                        this.outer$0.this$0.mustRebuild = true;
                        this.outer$0.this$0.createAdView();
                        return;
                    }
                    case 1: {
                        FlurryFullscreenTakeoverActivity.openTargetUrl(this.outer$0.this$0, url);
                        return;
                    }
                    case 2: {
                        this.outer$0.this$0.activateFallback();
                        return;
                    }
                    case 3: {
                        this.outer$0.this$0.finish();
                        return;
                    }
                }
            }

            case 2: {
                bx.a(FlurryFullscreenTakeoverActivity.logTag, StringDecoder.decode(""));
                FlurryFullscreenTakeoverActivity.recordDisplayDuration(this.outer$0.this$0);

                if (!this.outer$0.this$0.isFinalState()) {
                    this.outer$0.this$0.finish();
                }
                break;
            }
            default:
                break;
        }
    }
}

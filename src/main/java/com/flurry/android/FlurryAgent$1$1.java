package com.flurry.android;

import com.flurry.sdk.ec;

final class FlurryAgent$1$1 implements Runnable {
    final FlurryAgent$1 this$0;
    final ec val$a;
    
    FlurryAgent$1$1(FlurryAgent$1 outer, ec event) {
        this.this$0 = outer;
        this.val$a = event;
    }
    
    @Override
    public final void run() {
        int type = this.val$a.kind;
        switch (FlurryAgent$3.a_4[(type - 1)]) {
        case 1:
            if (FlurryAgent.b != null)
                FlurryAgent.b.onSessionStarted();
            break;
        default:
            break;
        }
    }
}

// Stand-in for the analytics service's session-event listener (a split-out of FlurryAgent): hands each
// session event to the main thread, where SessionStartNotifier tells the listener.
package com.flurry.android;

import com.flurry.sdk.ck;
import com.flurry.sdk.cu;
import com.flurry.sdk.cv;
import com.flurry.sdk.ec;

final class SessionEventListener implements cv<ec> {
    @Override
    public void a(cu event) {
        ck.a().a(new SessionStartNotifier(this, (ec) event));
    }
}

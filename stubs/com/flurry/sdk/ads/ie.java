// Stand-in for the ads SDK's full-screen ad view: marks its ad shown when laid out and hands the back key
// to its listener (a: back, b: close, c: close at once).
package com.flurry.sdk.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class ie extends RelativeLayout {
    protected final ab a;
    protected final a b;

    public ie(Context context, ab ad, a listener) {
        super(context);
        this.a = ad;
        this.b = listener;
    }

    public void initLayout() {
        this.a.k().c.g = true;
    }

    public void cleanupLayout() {
    }

    public void onActivityStart() {
    }

    public void onActivityStop() {
    }

    public void onActivityPause() {
    }

    public void onActivityResume() {
    }

    public void onActivityDestroy() {
    }

    public void onConfigurationChanged() {
    }

    public void onBackKey() {
        this.b.a();
    }

    public interface a {
        void a();

        void b();

        void c();
    }
}

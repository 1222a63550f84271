// Stand-in for the analytics service's public entry: sessions. The first start makes the SDK's modules
// (context, ids, session timer, session module, config module), each later new session its own session
// timer and session module; a start sends the session's start, or its
// resume when it comes within 10 s of an end; an end sends the session's pause and, 10 s later, its end.
package com.flurry.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.flurry.sdk.bo;
import com.flurry.sdk.bq;
import com.flurry.sdk.bs;
import com.flurry.sdk.ck;
import com.flurry.sdk.cw;
import com.flurry.sdk.eb;
import com.flurry.sdk.ec;
import com.flurry.sdk.ec.a;
import com.flurry.sdk.ed;
import com.flurry.sdk.x;

public final class FlurryAgent {
    public static FlurryAgentListener b;
    private static eb c;
    private static long d;
    private static boolean e;
    private static boolean h;
    private static final Handler f = new Handler(Looper.getMainLooper());
    private static final Runnable g = new Runnable() {
        @Override
        public void run() {
            synchronized (FlurryAgent.class) {
                cw.a().a(new ec(a.d, ck.a().a, c, d));
                c = null;
            }
        }
    };

    public static synchronized void onStartSession(Context context) {
        if (!h) {
            h = true;
            ck.a().a = context.getApplicationContext();
            cw.a().a("", new SessionEventListener());
            bq.a();
            bs.a();
            new bo();
            x.a();
        } else if (c == null) {
            // the last session's timer and session module left the event bus when it ended
            bq.c();
            new bo();
        }
        if (c == null) {
            c = new eb(false);
            d = System.currentTimeMillis();
            cw.a().a(new ec(a.a, context, c, d));
        } else if (e) {
            f.removeCallbacks(g);
            cw.a().a(new ec(a.b, context, c, d));
        }
        e = false;
    }

    public static synchronized void onEndSession(Context context) {
        if (c != null && !e) {
            e = true;
            ed.a().pauseTime = System.currentTimeMillis();
            cw.a().a(new ec(a.c, context, c, d));
            f.postDelayed(g, 10000);
        }
    }
}

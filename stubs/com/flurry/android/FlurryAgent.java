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
    private static eb session;
    private static long sessionStart;
    private static boolean ending;
    private static boolean started;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Runnable endTask = new Runnable() {
        @Override
        public void run() {
            synchronized (FlurryAgent.class) {
                cw.a().a(new ec(a.d, ck.a().a, session, sessionStart));
                session = null;
            }
        }
    };

    public static synchronized void onStartSession(Context context) {
        if (!started) {
            started = true;
            ck.a().a = context.getApplicationContext();
            cw.a().a("", new SessionEventListener());
            bq.a();
            bs.a();
            new bo();
            x.a();
        } else if (session == null) {
            // the last session's timer and session module left the event bus when it ended
            bq.c();
            new bo();
        }
        if (session == null) {
            session = new eb(false);
            sessionStart = System.currentTimeMillis();
            cw.a().a(new ec(a.a, context, session, sessionStart));
        } else if (ending) {
            handler.removeCallbacks(endTask);
            cw.a().a(new ec(a.b, context, session, sessionStart));
        }
        ending = false;
    }

    public static synchronized void onEndSession(Context context) {
        if (session != null && !ending) {
            ending = true;
            ed.a().pauseTime = System.currentTimeMillis();
            cw.a().a(new ec(a.c, context, session, sessionStart));
            // The 10 s wait is fixed here, whereas the real agent lets an app change it, with 10 s
            // as its default.
            handler.postDelayed(endTask, 10000);
        }
    }
}

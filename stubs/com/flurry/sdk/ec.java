// Stand-in for the analytics SDK's session event: its kind (1-based, see ec.a), the context, the session
// and the session's start time.
package com.flurry.sdk;

import android.content.Context;

import java.lang.ref.WeakReference;

public final class ec extends cu {
    public final int kind;
    public final WeakReference<Context> a;
    public final eb b;
    public final long e;

    public ec(int kind, Context context, eb session, long startTime) {
        super("");
        this.kind = kind;
        this.a = new WeakReference<>(context);
        this.b = session;
        this.e = startTime;
    }

    // The kinds: start, resume, pause, end.
    public static final class a {
        public static final int a = 1;
        public static final int b = 2;
        public static final int c = 3;
        public static final int d = 4;

        public static int[] a() {
            return new int[]{a, b, c, d};
        }
    }
}

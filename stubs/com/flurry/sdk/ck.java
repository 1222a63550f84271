// Stand-in for the analytics SDK's app context: the application context, the API key and the SDK's
// background thread (one thread, tasks in order) and main-thread posting.
package com.flurry.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ck {
    private static ck c;
    public Context a;
    public String b = "";
    private final ScheduledExecutorService d = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "flurry");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler e = new Handler(Looper.getMainLooper());

    public static synchronized ck a() {
        if (c == null) {
            c = new ck();
        }
        return c;
    }

    public void a(Runnable task) {
        this.e.post(task);
    }

    public void a(Runnable task, long delay) {
        this.e.postDelayed(task, delay);
    }

    public void b(Runnable task) {
        this.d.execute(task);
    }

    public void b(Runnable task, long delay) {
        this.d.schedule(task, delay, TimeUnit.MILLISECONDS);
    }
}

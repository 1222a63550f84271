/*
 * Stand-in for the ad SDK's layout waiter: runs one task on the main thread after the pending layout pass; a newer
 * task or cancel() drops the one waiting.
 */
package com.smaato.soma.internal.connector;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

final class LayoutHelper {
    private static Handler handler;
    private static Runnable pending;

    static void cancel() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }

    static void runAfterLayout(final Runnable task, View... views) {
        cancel();
        handler = new Handler(Looper.getMainLooper());
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                task.run();
            }
        };
        handler.post(pending);
    }

    static boolean isPending() {
        return pending != null;
    }
}

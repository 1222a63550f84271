/*
 * Stand-in for the base of the SDK's background tasks (InitTask, ReadyCheckTask, CacheReadTask, StartTask,
 * BitmapCallback.LoadTask): the work runs on the runner's executor and its result (null when it failed) reaches
 * the main thread.
 */
package io.presage.core;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.RejectedExecutionException;

abstract class Task<P, R> {

    abstract R work(P[] params) throws Exception;

    abstract void done(R result);

    @SafeVarargs
    public final void execute(TaskRunner runner, boolean flag, final P... params) throws TaskException {
        try {
            runner.executor.execute(() -> {
                R result = null;
                try {
                    result = work(params);
                } catch (Exception e) {
                    Log.w(EventLogger.TAG, e);
                }
                final R finalResult = result;
                new Handler(Looper.getMainLooper()).post(() -> done(finalResult));
            });
        } catch (RejectedExecutionException e) {
            throw new TaskException(e);
        }
    }
}

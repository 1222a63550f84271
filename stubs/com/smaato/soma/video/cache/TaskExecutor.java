/*
 * Stand-in for the ad SDK's task starter: runs an AsyncTask on the shared thread pool.
 */
package com.smaato.soma.video.cache;

import android.os.AsyncTask;

public class TaskExecutor {

    public static void execute(AsyncTask<String, ?, ?> task, String... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}

/*
 * Downloads a video URL into VideoCache on an AsyncTask and reports success or failure to a
 * callback. Each DownloadTask adds a weak reference to itself to the static tasks deque when
 * built, and removes it when it finishes or is cancelled; this lets cancelAll stop the downloads
 * still running. Only a 2xx response with a declared length of at most 25 MB is handed to
 * VideoCache.writeToCache.
 */
package com.smaato.soma.video.cache;

import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.soma.debug.DebugCategory;
import com.smaato.soma.debug.DebugLog;
import com.smaato.soma.debug.DebugMessage;

import java.io.BufferedInputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.ArrayDeque;
import java.util.Deque;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

public class VideoDownloader {
    /**
     * Weak references, so an entry left in the deque does not keep a finished task or its callback
     * alive.
     */
    private static final Deque<WeakReference<DownloadTask>> tasks = new ArrayDeque<WeakReference<DownloadTask>>();
    static String TAG = StringDecoder.decode("");

    public static void cancelAll() {
        // cancel(true) also interrupts a running doInBackground; each task cancelled this way
        // later reports false to its callback through onCancelled.
        for (WeakReference<DownloadTask> ref : tasks) {
            cancel(ref);
        }
        // Cleared after cancelling, so the deque is empty even when cancel returned false for some
        // entries.
        tasks.clear();
    }

    public static void download(@Nullable String url, @NonNull DownloadCallback callback) {
        // A null url reports false at once without starting a task.
        if (url == null || callback == null) {
            DebugLog.log(new DebugMessage(TAG, TAG + StringDecoder.decode(""), 1, DebugCategory.DEBUG));
            callback.onComplete(false);
            return;
        }
        DownloadTask task = new DownloadTask(callback);
        try {
            // A failure to start the task reports false instead of throwing to the caller.
            TaskExecutor.execute(task, url);
        } catch (Exception exc) {
            callback.onComplete(false);
        }
    }

    private static boolean cancel(@Nullable WeakReference<DownloadTask> ref) {
        if (ref == null) {
            return false;
        }
        DownloadTask task = ref.get();
        // The referent is gone once the task has been collected, so there is nothing to cancel.
        if (task == null) {
            return false;
        }
        return task.cancel(true);
    }

    public interface DownloadCallback {
        void onComplete(boolean success);
    }

    static class DownloadTask extends AsyncTask<String, Void, Boolean> {
        @NonNull
        private final DownloadCallback callback;
        @NonNull
        private final WeakReference<DownloadTask> weakSelf = new WeakReference<DownloadTask>(this);

        DownloadTask(@NonNull DownloadCallback callback) {
            this.callback = callback;
            tasks.add(this.weakSelf);
        }

        @Override
        protected Boolean doInBackground(String... arg) {
            if (arg == null || arg.length == 0 || arg[0] == null) {
                DebugLog.log(new DebugMessage(TAG, TAG + StringDecoder.decode(""), 1, DebugCategory.DEBUG));
                return false;
            }
            String url = arg[0];
            HttpURLConnection connection = null;
            BufferedInputStream input = null;
            try {
                connection = HttpClient.getHttpUrlConnection(url);
                // HttpURLConnection's getInputStream already throws for statuses of 400 and above,
                // and the catch below turns that into false; the status check then covers the
                // other non-2xx codes.
                input = new BufferedInputStream(connection.getInputStream());
                int statusCode = connection.getResponseCode();
                if (statusCode < 200 || statusCode >= 300) {
                    DebugLog.log(new DebugMessage(TAG, TAG + StringDecoder.decode(""), 1, DebugCategory.DEBUG));
                    StreamUtils.closeQuietly(input);
                    if (connection != null) {
                        connection.disconnect();
                    }
                    return false;
                }
                // Reject videos larger than 25 MB
                if (connection.getContentLength() > 26214400) {
                    DebugLog.log(new DebugMessage(TAG, TAG + StringDecoder.decode(""), 1, DebugCategory.DEBUG));
                    StreamUtils.closeQuietly(input);
                    if (connection != null) {
                        connection.disconnect();
                    }
                    return false;
                }
                // The stream stays open while VideoCache reads it; it is closed and the connection
                // dropped only after the write returns.
                Boolean cached = VideoCache.writeToCache(url, input);
                StreamUtils.closeQuietly(input);
                if (connection != null) {
                    connection.disconnect();
                }
                return cached;
            } catch (Exception e) {
                DebugLog.log(new DebugMessage(TAG, TAG + StringDecoder.decode(""), 1, DebugCategory.DEBUG));
                StreamUtils.closeQuietly(input);
                if (connection != null) {
                    connection.disconnect();
                }
                return false;
            } catch (Throwable th) {
                StreamUtils.closeQuietly(input);
                if (connection != null) {
                    connection.disconnect();
                }
                throw th;
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // Runs on the main thread with the value doInBackground returned.
            finish(success);
        }

        @Override
        protected void onCancelled() {
            DebugLog.log(new DebugMessage(TAG, TAG + StringDecoder.decode(""), 1, DebugCategory.DEBUG));
            tasks.remove(this.weakSelf);
            this.callback.onComplete(false);
        }

        protected void finish(Boolean success) {
            // A task cancelled after its work is done reports false through onCancelled rather
            // than its result.
            if (isCancelled()) {
                onCancelled();
                return;
            }
            tasks.remove(this.weakSelf);
            // A null result counts as a failure.
            if (success == null) {
                this.callback.onComplete(false);
                return;
            }
            this.callback.onComplete(success.booleanValue());
        }
    }
}

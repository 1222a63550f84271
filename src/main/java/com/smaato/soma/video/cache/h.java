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

public class h {
    private static final Deque<WeakReference<b>> b = new ArrayDeque<WeakReference<b>>();
    static String TAG = StringDecoder.decode("");

    public static void a() {
        for (WeakReference<b> ref : b) {
            a(ref);
        }
        b.clear();
    }

    public static void a(@Nullable String url, @NonNull a callback) {
        if (url == null || callback == null) {
            DebugLog.log(new DebugMessage(TAG, TAG + StringDecoder.decode(""), 1, DebugCategory.DEBUG));
            callback.a(false);
            return;
        }
        b task = new b(callback);
        try {
            e.a(task, new String[]{url});
        } catch (Exception exc) {
            callback.a(false);
        }
    }

    private static boolean a(@Nullable WeakReference<b> ref) {
        if (ref == null) {
            return false;
        }
        b task = ref.get();
        if (task == null) {
            return false;
        }
        return task.cancel(true);
    }

    public interface a {
        void a(boolean success);
    }

    static class b extends AsyncTask<String, Void, Boolean> {
        @NonNull
        private final a callback;
        @NonNull
        private final WeakReference<b> b = new WeakReference<b>(this);

        b(@NonNull a callback) {
            this.callback = callback;
            h.b.add(this.b);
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
            a(success);
        }

        @Override
        protected void onCancelled() {
            DebugLog.log(new DebugMessage(TAG, TAG + StringDecoder.decode(""), 1, DebugCategory.DEBUG));
            h.b.remove(this.b);
            this.callback.a(false);
        }

        protected void a(Boolean success) {
            if (isCancelled()) {
                onCancelled();
                return;
            }
            h.b.remove(this.b);
            if (success == null) {
                this.callback.a(false);
                return;
            }
            this.callback.a(success.booleanValue());
        }
    }
}

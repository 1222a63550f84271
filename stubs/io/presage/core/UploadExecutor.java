/*
 * Stand-in for the SDK's HTTP sender: on the runner, sends the request to its url, with its body as a POST when it has
 * one (the SDK's method names are hidden), and hands the answer, or the failure, to the listener on the main thread.
 */
package io.presage.core;

import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.RejectedExecutionException;

public final class UploadExecutor {

    public interface UploadListener {

        void onSuccess(UploadResponse response);

        void onError(Exception e, int skipMethods);
    }

    public static void upload(TaskRunner runner, final HttpRequest request, final UploadListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        try {
            runner.executor.execute(() -> {
                try {
                    final HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
                    if (request.body != null) {
                        connection.setDoOutput(true);
                        try (OutputStream out = connection.getOutputStream()) {
                            out.write(FileUtils.read(request.body));
                        }
                    }
                    final int code = connection.getResponseCode();
                    final InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                    final UploadResponse response = new UploadResponse(code, in == null ? new byte[0] : FileUtils.read(in));
                    main.post(() -> listener.onSuccess(response));
                } catch (final Exception e) {
                    main.post(() -> listener.onError(e, 1));
                }
            });
        } catch (RejectedExecutionException e) {
            throw new RequestException(e);
        }
    }
}

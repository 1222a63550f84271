/*
 * Runs HTTP requests on a background thread while the caller blocks until a Response arrives or
 * the timeout passes. Every public fetch variant calls execute, which builds a FetchTask, hands it
 * to ThreadUtil and waits on the task's latch. The task fills its Response and counts the latch
 * down in its finally block. For a 200 reply, the ResponseHandler passed in decides how the body
 * is consumed: as text, into a file, or as a bitmap. The static listener, when non-null, is told
 * about each request before it is dispatched and about each response afterward.
 */
package com.pelvatix.ads.net;

import android.graphics.Bitmap;
import android.util.Log;

import com.pelvatix.ads.Logger;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

/**
 * A lightweight, internal HTTP client.
 */
public class NetLoader {
    //region Fields

    private final static Logger logger = Logger.a(NetLoader.class);

    /**
     * Static and shared by every request; execute checks it for null separately before each of its
     * two notifications.
     */
    private static TransferListener listener = null;

    /**
     * A listener notified of each request and its response.
     */
    public interface TransferListener {
        /**
         * Called on the caller's thread before the task is handed to the background thread, so
         * public task fields such as requestHeaders can still be set here and run will read them.
         */
        void onRequest(String url, FetchTask task);

        /**
         * Receives exactly what execute returns, which on a timeout or interrupt is a freshly
         * built Response rather than the task's own.
         */
        void onResponse(String url, Response response);
    }
    //endregion

    // region Requests without a body

    /**
     * Performs a HTTP request without a body.
     *
     * @param url The url of the resource to get
     * @return The response
     */
    public static Response fetch(final String url) {
        // No body and no explicit timeout, so execute uses 15000 ms; a 200 body is read as text.
        return execute(url, null, null, null, new FileUtil.StringHandler());
    }

    /**
     * Performs a HTTP request without a body.
     *
     * @param url     The url of the resource to get
     * @param timeout The timeout in milliseconds
     * @return The response
     */
    public static Response fetch(final String url, final int timeout) {
        // Same as the one-argument form, but the timeout limits connect, read and the caller's
        // wait alike.
        return execute(url, null, null, timeout, new FileUtil.StringHandler());
    }

    /**
     * Performs a HTTP request without a body.
     *
     * @param url     The url of the resource to get
     * @param file    The file to write the bytes to
     * @param timeout The timeout in milliseconds
     * @return The response
     */
    public static Response fetch(final String url, final File file, final int timeout) {
        // A 200 body is passed to FileWriteHandler for the given file instead of being read as
        // text.
        return execute(url, null, null, timeout, new FileUtil.FileWriteHandler(file));
    }
    //endregion

    //region Requests with a body

    /**
     * Performs a HTTP request with a body.
     *
     * @param url         The url
     * @param content     The request body
     * @param contentType The body content type
     * @return The response
     */
    public static Response fetch(final String url, final String content, final String contentType) {
        // Sending a body takes the body branch in run, which sets the content type and a
        // byte-length header; the default 15000 ms timeout applies.
        return execute(url, content, contentType, null, new FileUtil.StringHandler());
    }

    /**
     * Performs a HTTP request with a body.
     *
     * @param url         The url
     * @param content     The request body
     * @param contentType The body content type
     * @param timeout     The timeout in milliseconds
     * @return The response
     */
    public static Response fetch(final String url, final String content, final String contentType,
                                 final int timeout) {
        // Body request whose timeout also bounds how long the caller blocks.
        return execute(url, content, contentType, timeout, new FileUtil.StringHandler());
    }
    //endregion

    //region common

    /**
     * Performs a HTTP operation
     *
     * @param url         The url
     * @param body        The body or null for a request without a body
     * @param contentType The body content type or null
     * @param timeout     The timeout in milliseconds or null for the default
     * @param handler     response handler
     * @return The response
     */
    static Response execute(final String url, final String body, final String contentType,
                            final Integer timeout, final ResponseHandler handler) {
        // One value bounds the connect timeout, the read timeout and the wait. With 5000, a 4000
        // ms connect plus a 4000 ms read passes both connection limits, yet the wait ends at 5000
        // and the caller gets 408.
        int nonNullTimeout = timeout != null ? timeout : 15000;
        final long startTime = System.currentTimeMillis();
        // startTime doubles as the request identifier in every log line for this task.
        final FetchTask task = new FetchTask(startTime, url, body, contentType, nonNullTimeout, handler);

        if (Logger.b(Log.DEBUG)) {
            logger.b(String.format(Locale.getDefault(),
                    StringDecoder.decode(""),
                    task.toString()));
        }

        if (listener != null) {
            listener.onRequest(url, task);
        }

        // Nothing cancels the task if the wait below gives up first; it keeps running and its
        // eventual result is discarded.
        ThreadUtil.executeInBackground(task);
        // Returns either the task's own response, which run assigns before it can count down the
        // latch, or a new Response, so the value used below is never null.
        Response response = task.awaitResponse(nonNullTimeout);

        if (listener != null) {
            listener.onResponse(url, response);
        }

        if (Logger.b(Log.DEBUG)) {
            logger.b(String.format(Locale.getDefault(),
                    StringDecoder.decode(""),
                    startTime,
                    response.toString()));
        }

        return response;
    }

    /**
     * Invoked only for status 200, on the background thread. run closes the stream afterward, so
     * the handler must finish reading inside this call and record results on the response.
     */
    public interface ResponseHandler {
        void onStream(InputStream inputStream, Response response);
    }

    //endregion

    //region Fetch task

    public static class FetchTask implements Runnable {
        private long startTime;
        public String url;
        public String body;
        private String contentType;
        public int timeoutMs;
        private ResponseHandler handler;

        /**
         * Null unless set from outside before run starts; each entry becomes a request property
         * before the connection is opened.
         */
        public Map<String, String> requestHeaders;

        /**
         * Count of one: run counts it down exactly once in its finally block, and awaitResponse
         * waits on it.
         */
        private CountDownLatch latch = new CountDownLatch(1);

        /**
         * Written by the background thread. A reader that waited on the latch sees its final
         * state, because the countdown happens after every write.
         */
        public Response response;

        FetchTask(long startTime, String url, String body, String contentType,
                  final int timeoutMs, final ResponseHandler handler) {
            this.startTime = startTime;
            this.url = url;
            this.body = body;
            this.contentType = contentType;
            this.timeoutMs = timeoutMs;
            this.handler = handler;
        }

        /**
         * Maps a wait timeout to 408 and an interrupt to 400, mirroring the codes run itself uses
         * for timeouts and other failures.
         */
        Response awaitResponse(final long timeoutMs) {
            try {
                if (latch.await(timeoutMs, TimeUnit.MILLISECONDS)) {
                    return response;
                } else {
                    if (Logger.b(Log.DEBUG)) {
                        logger.b(String.format(Locale.getDefault(),
                                StringDecoder.decode(""),
                                startTime,
                                timeoutMs));
                    }
                    return new Response(408);
                }
            } catch (final InterruptedException e) {
                // Restores the interrupt flag that await cleared, so the caller can still tell it
                // was interrupted.
                Thread.currentThread().interrupt();
                logger.e(String.format(Locale.getDefault(),
                        StringDecoder.decode(""),
                        startTime));
                return new Response(400);
            }
        }

        @Override
        public void run() {
            InputStream in = null;
            OutputStream out = null;
            InputStream err = null;
            HttpURLConnection con = null;

            // Assigned before the try so the catch blocks can set a status code on it, and so the
            // awaiter never reads null.
            response = new Response();

            try {
                URL u = new URL(url);
                con = (HttpURLConnection) u.openConnection();

                con.setReadTimeout(timeoutMs);
                con.setConnectTimeout(timeoutMs);
                con.setInstanceFollowRedirects(true);
                con.setUseCaches(false);
                con.setDoInput(true);

                //Set user headers.
                if (requestHeaders != null) {
                    for (Map.Entry<String, String> header : requestHeaders.entrySet()) {
                        con.setRequestProperty(header.getKey(), header.getValue());
                    }
                }

                // The custom socket factory is applied only when getInstance returns one;
                // otherwise the connection keeps its default factory.
                if (con instanceof HttpsURLConnection) {
                    logger.b(StringDecoder.decode(""));
                    TlsSocketFactory tlsSocketFactory = TlsSocketFactory.getInstance();
                    if (tlsSocketFactory != null) {
                        ((HttpsURLConnection) con).setSSLSocketFactory(tlsSocketFactory);
                    }
                }

                // Without a body the connection is opened directly; with one, opening the output
                // stream connects and the body is sent first.
                if (body == null) {
                    con.setRequestMethod(StringDecoder.decode(""));
                    con.connect();
                } else {
                    con.setDoOutput(true);
                    con.setRequestMethod(StringDecoder.decode(""));
                    con.setRequestProperty(StringDecoder.decode(""), contentType);
                    // The length header is computed from the encoded bytes rather than the
                    // character count, so each multi-byte character counts by its byte size.
                    con.setRequestProperty(StringDecoder.decode(""),
                            body.getBytes(StringDecoder.decode("")).length + "");

                    out = con.getOutputStream();
                    FileUtil.writeString(out, body);
                    out.flush();
                    FileUtil.closeQuietly(out);
                }

                if (Logger.b(Log.DEBUG)) {
                    if (con instanceof  HttpsURLConnection) {
                        HttpsURLConnection secureCon = (HttpsURLConnection) con;
                        logger.b(StringDecoder.decode("") + secureCon.getCipherSuite());
                    }
                }

                //Set response headers
                Map<String, List<String>> rawResponseHeaders = con.getHeaderFields();
                // Keeps only the first value of each header, so two Set-Cookie lines end up as one
                // entry. The null-keyed entry, which holds the status line, is dropped.
                if (rawResponseHeaders != null && !rawResponseHeaders.isEmpty()) {
                    Map<String, String> sanitizedHeaders = new HashMap<String, String>();
                    for (Map.Entry<String, List<String>> entry : rawResponseHeaders.entrySet()) {
                        if (entry.getKey() != null) {
                            String headerValue = null;
                            if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                                headerValue = entry.getValue().get(0);
                            }
                            sanitizedHeaders.put(entry.getKey(), headerValue);
                        }
                    }
                    response.headers = sanitizedHeaders;
                }

                // Status 0 from the no-argument constructor is replaced here; if an exception is
                // thrown before this line, a catch block sets 408 or 400 instead.
                response.statusCode = con.getResponseCode();
                // Only 200 reaches the handler. A 201 or 304 returns its status with content, file
                // and bitmap all left null.
                if (response.statusCode == 200) { // Success
                    response.contentType = con.getContentType();

                    in = con.getInputStream();
                    handler.onStream(in, response);

                } else if (response.statusCode < 400) { // Tolerate other codes below 400

                } else { // Get the error body
                    // Error bodies are always read as text, whatever handler was supplied.
                    err = con.getErrorStream();
                    response.content = FileUtil.readText(err);
                    logger.e(String.format(Locale.getDefault(),
                            StringDecoder.decode(""),
                            startTime,
                            response.statusCode,
                            response.content));
                }
            } catch (final SocketTimeoutException e) {
                // Uses the same 408 as awaitResponse, so callers cannot tell a socket timeout from
                // a wait timeout.
                response.statusCode = 408;
                if (Logger.b(Log.DEBUG)) {
                    logger.b(String.format(Locale.getDefault(),
                            StringDecoder.decode(""), startTime));
                }
            } catch (final Exception e) {
                // Any other failure, such as a malformed URL or an exception thrown by the
                // handler, is reported as 400.
                response.statusCode = 400;
                logger.e(String.format(Locale.getDefault(),
                        StringDecoder.decode(""),
                        startTime, e.toString()));
                if (Logger.b(Log.DEBUG)) {
                    logger.a(String.format(Locale.getDefault(),
                            StringDecoder.decode(""),
                            startTime),
                            e);
                }
            } finally {
                // Streams are closed and the connection released before the latch opens, so a
                // woken caller finds the task fully finished.
                FileUtil.closeQuietly(in);
                FileUtil.closeQuietly(out);
                FileUtil.closeQuietly(err);
                if (con != null) {
                    con.disconnect();
                }
                latch.countDown();
            }
        }

        @Override
        public String toString() {
            // Builds the debug text logged by execute; contentType and body are appended only when
            // present.
            StringBuilder builder = new StringBuilder();

            builder.append(String.format(Locale.getDefault(),
                    StringDecoder.decode(""),
                    startTime, url, timeoutMs));

            if (contentType != null) {
                builder.append(String.format(Locale.getDefault(),
                        StringDecoder.decode(""), contentType));
            }

            if (body != null) {
                builder.append(String.format(Locale.getDefault(),
                        StringDecoder.decode(""), body));
            }

            return builder.toString();
        }
    }
    //endregion

    //region Response

    public static class Response {
        /**
         * Which of the content, file and bitmap fields is filled depends on the handler and on
         * whether the status was 200 or an error.
         */
        public int statusCode;
        public String contentType;
        public String content;
        public File file;
        public Bitmap bitmap;
        public Map<String, String> headers;

        public Response() {}

        public Response(final int statusCode) {
            this.statusCode = statusCode;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();

            builder.append(String.format(Locale.getDefault(),
                    StringDecoder.decode(""), statusCode));

            if (contentType != null) {
                builder.append(String.format(Locale.getDefault(),
                        StringDecoder.decode(""), contentType));
            }

            if (content != null) {
                // The content text is shown only when contentType is null or contains one of the
                // two decoded markers; otherwise a fixed placeholder is appended instead.
                if (contentType == null || contentType.contains(StringDecoder.decode("")) || contentType.contains(StringDecoder.decode(""))) {
                    builder.append(String.format(Locale.getDefault(),
                            StringDecoder.decode(""),
                            content));
                } else {
                    builder.append(StringDecoder.decode(""));
                }
            } else if (bitmap != null) {
                // Bitmaps are summarized as width, height and byte count rather than printed.
                builder.append(String.format(Locale.getDefault(),
                        StringDecoder.decode(""),
                        bitmap.getWidth(), bitmap.getHeight(), bitmap.getByteCount()));
            } else if (file != null) {
                builder.append(String.format(Locale.getDefault(),
                        StringDecoder.decode(""),
                        file.getAbsolutePath()));
            }

            return builder.toString();
        }
    }

    //endregion

    //region Downloader

    /**
     * Download an image and return a bitmap
     *
     * @param url The image url
     * @return The response containing the bitmap or error
     */
    public static Response fetchUncached(final String url) {
        // Same GET path as fetch(url) with the default 15000 ms timeout, but a 200 body is decoded
        // by BitmapHandler into the response.
        return execute(url, null, null, null, new FileUtil.BitmapHandler());
    }
    //endregion
}

/*
 * AsyncTask that requests each URL in a list on a background thread and passes the collected
 * response text to onPostExecute. For every URL, doInBackground opens a connection with a decoded
 * request method and a user-agent header, then gets the stream through
 * openStreamFollowingRedirects. It reads lines when the status is 200. Redirects are followed by
 * hand, up to a fixed count and only to two decoded protocols. A failure on one URL is swallowed,
 * so the remaining URLs are still requested.
 */
package com.smaato.soma.internal.utils;

import android.os.AsyncTask;

import com.smaato.soma.debug.DebugCategory;
import com.smaato.soma.debug.DebugLog;
import com.smaato.soma.debug.DebugMessage;
import com.smaato.soma.exception.LoadingBeaconFailed;
import com.smaato.soma.internal.requests.UserAgentProvider;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.Vector;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

public class UrlFetchTask
        extends
        AsyncTask<Vector<String>, String, String> {

    public static String logTag = StringDecoder.decode("");

    /**
     * Sends a request to every URL of the first vector in turn. Lines read from a 200 response
     * are appended to the result; any other response code resets it to an empty string.
     * @param urls The URLs to be requested
     * @return The collected response text, or null if nothing was read.
     */
    @Override
    protected String doInBackground(Vector<String>... urls) {
        String responseString = null;
        // Only the first vector passed to execute is used. A null array or a null first vector
        // returns null without any request.
        if (urls == null || urls[0] == null) {
            return responseString;
        } else {
            for (String url : urls[0]) {
                // Declared inside the loop so the catch block can disconnect the connection of the
                // URL that failed.
                HttpURLConnection connection = null;
                try {
                    DebugLog.log(new DebugMessage(logTag, StringDecoder.decode("") + url,
                            1, DebugCategory.VERVOSE));
                    connection = (HttpURLConnection) new URL(url)
                            .openConnection();
                    connection.setRequestMethod(StringDecoder.decode(""));
                    connection.setRequestProperty(StringDecoder.decode(""),
                            UserAgentProvider.getInstance().getUserAgent());
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream in = openStreamFollowingRedirects(connection);

                    if (connection.getResponseCode() == 200) {
                        BufferedReader r = new BufferedReader(new InputStreamReader(
                                in));
                        String line;
                        while ((line = r.readLine()) != null) {
                            // Lines are joined without separators and text builds up across URLs.
                            // If the first URL returns lines "a" and "b", the result is "ab". A
                            // second 200 returning "c" makes it "abc". A later non-200 resets it
                            // to empty. A 200 with no body leaves the previous value, including
                            // null.
                            responseString = (responseString == null ? "" : responseString) + line;
                        }
                        r.close();
                    } else{
                        responseString ="";
                    }
                    connection.disconnect();
                } catch (Exception ignored) {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }
        // Null when no URL got as far as setting a value.
        return responseString;
    }

    /**
     * Reads stream from connection handling redirects for HTTP URL connections.
     *
     * @param connection - URLConnection.
     * @return InputStream.
     * @throws IOException
     */
    private InputStream openStreamFollowingRedirects(URLConnection connection)
            throws IOException, LoadingBeaconFailed {
        InputStream inputStream = null;
        int httpRedirectionsCount = 0;
        HttpURLConnection httpConnection;
        boolean hasBeenRedirected;

        // Redirects are followed manually so that the protocol of each target can be checked
        // and the number of redirects limited.
        do {
            try {
                if (connection instanceof HttpURLConnection) {
                    httpConnection = (HttpURLConnection) connection;
                    // Built-in following is turned off so that 3xx responses come back here and
                    // each target can be inspected.
                    httpConnection.setInstanceFollowRedirects(false);
                }
                // For error statuses getInputStream throws. FileNotFoundException ends the loop,
                // while other IOExceptions surface as LoadingBeaconFailed.
                inputStream = connection.getInputStream();
                hasBeenRedirected = false;
                // In a do-while, continue jumps to the condition. hasBeenRedirected is false at
                // that point, so the loop ends with the stream just read.
                if (false == (connection instanceof HttpURLConnection)) {
                    continue; // Has no concept of redirection, so we are ready
                }

                httpConnection = (HttpURLConnection) connection;
                int httpResponseCode = httpConnection.getResponseCode();
                int HTTP_TEMP_REDIRECT = 307;
                int HTTP_NOT_MODIFIED = 304;
                int HTTP_SWITCH_PROXY = 306;

                // Only 300 to 305 and 307 count as redirects: 302 is followed, while 304, 306 and
                // 308 return the current stream.
                if (httpResponseCode < 300 || httpResponseCode > HTTP_TEMP_REDIRECT
                        || httpResponseCode == HTTP_SWITCH_PROXY
                        || httpResponseCode == HTTP_NOT_MODIFIED) {
                    continue; // No redirection
                }
                URL originalUrl = httpConnection.getURL();
                String locationHeader = httpConnection
                        .getHeaderField(StringDecoder.decode(""));
                URL next = null;

                if (locationHeader != null) {
                    next = new URL(originalUrl, locationHeader);
                }
                httpConnection.disconnect();
                // The count is checked before it is incremented. Five redirects are followed, and
                // the sixth throws. The SecurityException is caught below and rethrown as
                // LoadingBeaconFailed.
                if (next == null
                        || (!next.getProtocol().equals(StringDecoder.decode("")) && !next.getProtocol()
                        .equals(StringDecoder.decode("")))
                        || httpRedirectionsCount > 4) {
                    throw new SecurityException(StringDecoder.decode(""));
                }
                // The new connection is opened without connect(). The next pass's getInputStream
                // connects it.
                connection = next.openConnection();
                httpRedirectionsCount++;
                hasBeenRedirected = true;
            } catch (SocketTimeoutException stex) {
                // These failures end the loop and return the last stream assigned, which is null
                // if the first getInputStream threw.
                break;
            } catch (UnknownHostException uhostex) {
                break;
            } catch (ProtocolException pex) {
                break;
            } catch (MalformedURLException mex) {
                break;
            } catch (EOFException mex) {
                break;
            } catch (FileNotFoundException e) {
                break;
            } catch (Exception e) {
                throw new LoadingBeaconFailed(e);
            }
        } while (hasBeenRedirected);
        return inputStream;
    }

    /**
     * Forwards the result to the base onPostExecute.
     */
    protected void deliverResult(String result) {
        super.onPostExecute(result);
    }

    @Override
    protected void onPostExecute(String result) {
        // Routed through deliverResult so a subclass can override delivery in one place.
        deliverResult(result);
    }

}

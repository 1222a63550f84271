/*
 * Static helpers that open an HttpURLConnection for a media URL. The URL is first checked with
 * URLDecoder, then turned into a valid URI when possible. The connection is opened with the user
 * agent from UserAgentProvider and ten-second timeouts.
 */
package com.smaato.soma.video.cache;

import androidx.annotation.NonNull;

import com.smaato.soma.debug.DebugCategory;
import com.smaato.soma.debug.DebugLog;
import com.smaato.soma.debug.DebugMessage;
import com.smaato.soma.internal.requests.UserAgentProvider;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

public abstract class HttpClient extends HttpURLConnection {
    private static final String TAG = StringDecoder.decode("");

    protected HttpClient() {
        super(null);
    }

    public static HttpURLConnection getHttpUrlConnection(@NonNull String url) throws IOException {
        // A URL rejected here fails at once with IllegalArgumentException; any other failure while
        // normalizing falls back to the original string.
        if (isUrlImproperlyEncoded(url)) {
            throw new IllegalArgumentException(StringDecoder.decode("") + url);
        }
        String normalizedUrl = url;
        try {
            normalizedUrl = urlEncode(normalizedUrl);
        } catch (Exception exception) {
            // Fall back to the original URL when it cannot be normalized
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(normalizedUrl).openConnection();
        connection.setRequestProperty(StringDecoder.decode(""), UserAgentProvider.getInstance().getUserAgent());
        // 10000 ms for connecting and for each read, so a stalled server ends the call with an
        // exception after ten seconds.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        return connection;
    }

    @NonNull
    public static String urlEncode(@NonNull String url) throws Exception {
        if (isUrlImproperlyEncoded(url)) {
            throw new UnsupportedEncodingException(StringDecoder.decode("") + url);
        }
        return (isUrlUnencoded(url) ? encodeUrl(url) : new URI(url)).toURL().toString();
    }

    static boolean isUrlImproperlyEncoded(@NonNull String url) {
        try {
            // Only UnsupportedEncodingException is caught; a malformed escape such as "%zz" makes
            // URLDecoder throw IllegalArgumentException, which reaches the caller.
            URLDecoder.decode(url, StringDecoder.decode(""));
            return false;
        } catch (UnsupportedEncodingException exp) {
            DebugLog.log(new DebugMessage(TAG, StringDecoder.decode(""), 1, DebugCategory.DEBUG));
            return true;
        }
    }

    static boolean isUrlUnencoded(@NonNull String url) {
        try {
            new URI(url);
            return false;
        } catch (URISyntaxException exp) {
            return true;
        }
    }

    /** Builds a URI from the URL's parts so that illegal characters get escaped. */
    @NonNull
    static URI encodeUrl(@NonNull String url) throws Exception {
        try {
            URL urlObj = new URL(url);
            // The multi-argument URI constructor quotes illegal characters in each part; getPort
            // gives -1 when the URL names no port, and the constructor takes -1 as no port.
            return new URI(urlObj.getProtocol(), urlObj.getUserInfo(), urlObj.getHost(), urlObj.getPort(), urlObj.getPath(), urlObj.getQuery(), urlObj.getRef());
        } catch (Exception exp) {
            DebugLog.log(new DebugMessage(TAG, StringDecoder.decode("") + url, 1, DebugCategory.DEBUG));
            throw exp;
        }
    }
}

package com.ixdenor.analytics.mobile.ogury;

import java.util.Optional;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

/**
 * Fetches the contents of a URL. Does this as a synchronous operation, so must be
 * run on a background thread.
 */
final class UrlFetcher
{
    private static final int BUFSIZ = 256;
    /**
     * Reading stops once at least this many characters have been read
     */
    private static final int READ_LIMIT = 1024;

    /**
     * Tries to fetch the given URL.
     *
     * @return The start of the response body, if the fetch was successful, otherwise an empty Optional.
     */
    static Optional<String> fetchUrl(final String strUrl)
    {
        InputStream is = null;
        try {
            final URL url = new URL(strUrl);
            final HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
            urlConnection.setUseCaches(false);
            urlConnection.setReadTimeout(10000);
            urlConnection.setConnectTimeout(15000);
            urlConnection.setRequestMethod(StringDecoder.decode(""));
            urlConnection.setDoInput(true);
            urlConnection.connect();
            if (urlConnection.getResponseCode() >= 400) {
                return Optional.empty(); // Error response
            }
            is = urlConnection.getInputStream();
            return Optional.of(readStream(is));
        } catch (IOException ignored) {
        } finally {
            if (is != null)
                try {
                    is.close();
                } catch (IOException ignored) { }
        }
        return Optional.empty();
    }

    private static String readStream(final InputStream is) throws IOException
    {
        final char[] buf = new char[BUFSIZ];
        int n = 0;
        final StringBuilder sb = new StringBuilder();
        final Reader reader = new InputStreamReader(is, StringDecoder.decode(""));

        do {
            final int sz = reader.read(buf, 0, BUFSIZ);
            if (sz <= 0)
                break;
            n += sz;
            sb.append(buf, 0, sz);
        } while (n < READ_LIMIT);

        return sb.toString();
    }
}

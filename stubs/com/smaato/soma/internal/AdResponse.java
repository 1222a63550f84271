/*
 * Stand-in for the ad server's answer (the ad service is not rebuilt): the body that a GET of the ad URL returns.
 */
package com.smaato.soma.internal;

import com.smaato.soma.ReceivedAd;
import com.smaato.soma.video.cache.StreamUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AdResponse implements ReceivedAd {
    private final String content;

    public AdResponse(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            StreamUtils.copyStream(in, out);
            content = out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    public String getContent() {
        return content;
    }
}

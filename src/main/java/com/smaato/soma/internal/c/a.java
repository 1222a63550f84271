/*
 * Bundles a URL, a user agent and a header map for a request, all set once in the constructor. The
 * map is stored by reference, so later changes the caller makes to it show through getHeaders().
 */
package com.smaato.soma.internal.c;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

import java.util.Map;

public class a {
    public static final String a = StringDecoder.decode("");
    private Map<String, String> headers;
    private String url;
    private String userAgent;

    public a(String url, String userAgent, Map<String, String> headers) {
        this.url = url;
        this.userAgent = userAgent;
        this.headers = headers;
    }

    public String getUrl() {
        return this.url;
    }

    public String getUserAgent() {
        return this.userAgent;
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }
}

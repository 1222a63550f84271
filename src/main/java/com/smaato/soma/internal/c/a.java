package com.smaato.soma.internal.c;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

import java.util.Map;

public class a {
    public static final String a = StringDecoder.decode("");
    private Map<String, String> d_3;
    private String b;
    private String c;

    public a(String url2, String userAgent2, Map<String, String> headers2) {
        this.b = url2;
        this.c = userAgent2;
        this.d_3 = headers2;
    }

    public String a() {
        return this.b;
    }

    public String b() {
        return this.c;
    }

    public Map<String, String> c() {
        return this.d_3;
    }
}

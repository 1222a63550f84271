// Stand-in for the analytics SDK's HTTP request: its URL (resolved against cg.endpoint), method, headers,
// body and codecs; run by cg, it keeps the response code and headers and hands the decoded answer to
// its callback.
package com.flurry.sdk;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class di<Req, Resp> implements Runnable {
    public String g;
    public dk.a h = dk.a.a;
    public int u = 10000;
    public boolean followRedirects;
    public a<Req, Resp> a;
    public Req b;
    public dw<Req> c;
    public dw<Resp> d;
    public int q;
    private final Map<String, String> e = new HashMap<>();
    private Map<String, List<String>> f = new HashMap<>();

    public void a(String name, String value) {
        this.e.put(name, value);
    }

    public List<String> a(String name) {
        List<String> values = this.f.get(name);
        return values != null ? values : Collections.<String>emptyList();
    }

    public boolean b() {
        return this.q >= 200 && this.q < 300;
    }

    @Override
    public void run() {
        Resp response = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(new URL(cg.endpoint), this.g == null ? "" : this.g).openConnection();
            connection.setRequestMethod(this.h.name().equals("c") ? "POST" : this.h.name().equals("b") ? "PUT" : "GET");
            connection.setConnectTimeout(this.u);
            connection.setReadTimeout(this.u);
            connection.setInstanceFollowRedirects(this.followRedirects);
            for (Map.Entry<String, String> header : this.e.entrySet()) {
                if (!header.getKey().isEmpty()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (this.b != null && this.c != null) {
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                this.c.a(out, this.b);
                out.close();
            }
            this.q = connection.getResponseCode();
            this.f = new HashMap<>();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null) {
                    this.f.put(header.getKey(), new ArrayList<>(header.getValue()));
                }
            }
            InputStream in = this.q < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in != null && this.d != null) {
                response = this.d.a(in);
            }
            em.a(in);
        } catch (Exception e) {
            db.a(5, "", "", e);
            this.q = -1;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (this.a != null) {
            this.a.a(this, response);
        }
    }

    public interface a<Req, Resp> {
        void a(di<Req, Resp> request, Resp response);
    }
}

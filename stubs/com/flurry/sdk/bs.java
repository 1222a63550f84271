// Stand-in for the analytics SDK's device ids: the Android id, loaded when made and again at each session
// start. No advertising-id service is here, so tracking is never limited and there is no advertising id.
package com.flurry.sdk;

import android.provider.Settings;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public final class bs {
    private static bs c;
    public final Map<ca, byte[]> ids = new HashMap<>();
    public String b;
    private boolean d;

    private bs() {
        cw.a().a("", new IdReloadListener(this));
        g();
    }

    public static synchronized bs a() {
        if (c == null) {
            c = new bs();
        }
        return c;
    }

    synchronized void g() {
        this.b = Settings.Secure.getString(ck.a().a.getContentResolver(), Settings.Secure.ANDROID_ID);
        this.ids.clear();
        if (this.b != null) {
            this.ids.put(new ca(2, true), this.b.getBytes());
        }
        this.d = true;
        cw.a().a(new bt());
    }

    public synchronized boolean c() {
        return this.d;
    }

    public boolean f() {
        return true;
    }

    public String d() {
        return null;
    }

    public synchronized byte[] e() {
        try {
            return this.b == null ? null : MessageDigest.getInstance("SHA-1").digest(this.b.getBytes());
        } catch (Exception e) {
            return null;
        }
    }

    // states of an id load
    enum a { a, b, c, d, e }
}

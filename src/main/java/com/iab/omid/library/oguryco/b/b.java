package com.iab.omid.library.oguryco.b;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

public class b {

    @SuppressLint("StaticFieldLeak")
    private static b a_4 = new b();
    private Context b_3;
    private BroadcastReceiver c;
    private boolean d_3;
    private boolean e;
    private a f;

    private b() {

    }

    public static b a() {
        return a_4;
    }

    private void a(boolean screenOff) {
        if (this.e != screenOff) {
            this.e = screenOff;
            if (d_3) {
                g();
                if (f != null) {
                    f.a(d());
                }
            }
        }
    }

    private void e() {
        c = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                if (StringDecoder.decode("").equals(intent.getAction())) {
                    a(true);
                    return;
                }
                if (StringDecoder.decode("").equals(intent.getAction())) {
                    a(false);
                    return;
                }
                if (StringDecoder.decode("").equals(intent.getAction())) {
                    KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(StringDecoder.decode(""));
                    if (keyguardManager != null && !keyguardManager.inKeyguardRestrictedInputMode()) {
                        a(false);
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(""));
        intentFilter.addAction(StringDecoder.decode(""));
        intentFilter.addAction(StringDecoder.decode(""));
        b_3.registerReceiver(c, intentFilter);
    }

    private void f() {
        if (b_3 != null && c != null) {
            b_3.unregisterReceiver(c);
            c = null;
        }
    }

    // Passes the current screen state to every session's state publisher
    private void g() {
        boolean screenOn = !e;
        for (com.iab.omid.library.oguryco.adsession.a session : com.iab.omid.library.oguryco.b.a.a().b()) {
            session.getAdSessionStatePublisher().a(screenOn);
        }
    }

    public void a(@NonNull Context context) {
        this.b_3 = context.getApplicationContext();
    }

    public void a(a listener) {
        this.f = listener;
    }

    public void b() {
        e();
        d_3 = true;
        g();
    }

    public void c() {
        f();
        d_3 = false;
        e = false;
        f = null;
    }

    public boolean d() {
        return !e;
    }

    public interface a {
        void a(boolean isScreenOn);
    }
}

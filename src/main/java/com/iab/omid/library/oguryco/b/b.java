/*
 * Tracks whether the screen is on through a broadcast receiver and pushes each change to every ad
 * session's state publisher and to one optional listener. a(Context) must be called before b(),
 * which registers the receiver and then sets started. setScreenOff publishes only while started is
 * true. c() unregisters, resets screenOff to false so d() reports the screen as on, and clears the
 * listener.
 */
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
    private static b instance = new b();
    private Context context;
    private BroadcastReceiver receiver;
    private boolean started;
    private boolean screenOff;
    private a listener;

    private b() {

    }

    public static b a() {
        return instance;
    }

    /**
     * Repeated broadcasts with the same state do nothing; a change that arrives while not started
     * updates the flag without publishing.
     */
    private void setScreenOff(boolean screenOff) {
        if (this.screenOff != screenOff) {
            this.screenOff = screenOff;
            if (started) {
                publishScreenState();
                if (listener != null) {
                    listener.a(d());
                }
            }
        }
    }

    private void registerScreenReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                if (StringDecoder.decode("").equals(intent.getAction())) {
                    setScreenOff(true);
                    return;
                }
                if (StringDecoder.decode("").equals(intent.getAction())) {
                    setScreenOff(false);
                    return;
                }
                // For the third action the screen counts as on only when the keyguard service is
                // found and is not in restricted input mode; otherwise the state is left as it
                // was.
                if (StringDecoder.decode("").equals(intent.getAction())) {
                    KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(StringDecoder.decode(""));
                    if (keyguardManager != null && !keyguardManager.inKeyguardRestrictedInputMode()) {
                        setScreenOff(false);
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(""));
        intentFilter.addAction(StringDecoder.decode(""));
        intentFilter.addAction(StringDecoder.decode(""));
        context.registerReceiver(receiver, intentFilter);
    }

    private void unregisterScreenReceiver() {
        // These guards let c() be called before b(), or twice in a row, without unregistering
        // anything.
        if (context != null && receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    // Passes the current screen state to every session's state publisher
    private void publishScreenState() {
        boolean screenOn = !screenOff;
        for (com.iab.omid.library.oguryco.adsession.a session : com.iab.omid.library.oguryco.b.a.a().b()) {
            session.getAdSessionStatePublisher().a(screenOn);
        }
    }

    public void a(@NonNull Context context) {
        // Only the application context is kept, so the static singleton never holds on to an
        // activity.
        this.context = context.getApplicationContext();
    }

    public void a(a listener) {
        this.listener = listener;
    }

    public void b() {
        registerScreenReceiver();
        started = true;
        // Sessions get the current state right away; the listener is not called here.
        publishScreenState();
    }

    public void c() {
        unregisterScreenReceiver();
        started = false;
        screenOff = false;
        listener = null;
    }

    public boolean d() {
        return !screenOff;
    }

    public interface a {
        void a(boolean isScreenOn);
    }
}

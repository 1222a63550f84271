package com.smaato.soma.internal.b;

import android.os.Handler;
import android.os.Looper;

import com.smaato.soma.d;
import com.smaato.soma.e;
import com.smaato.soma.q;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class a {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<e> listeners = Collections.synchronizedList(new ArrayList());

    public void a() {
        this.listeners.clear();
    }

    public void a(e listener) {
        this.listeners.add(listener);
    }

    public void a(final d banner, final q response) {
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Iterating a synchronized list requires holding its lock.
                synchronized (a.this.listeners) {
                    Iterator it = a.this.listeners.iterator();
                    while (it.hasNext()) {
                        ((e) it.next()).onReceiveAd(banner, response);
                    }
                }
            }
        });
    }
}

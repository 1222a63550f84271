// Stand-in for the analytics SDK's event bus: listeners by event name, events handed out on the SDK's
// background thread. The names are hidden and fall together, so a listener that does not take an
// event's kind (its cast fails) is passed over.
package com.flurry.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class cw {
    private static cw a;
    private final Map<String, List<cv>> b = new HashMap<>();

    public static synchronized cw a() {
        if (a == null) {
            a = new cw();
        }
        return a;
    }

    public synchronized void a(String name, cv listener) {
        if (!this.b.containsKey(name)) {
            this.b.put(name, new ArrayList<cv>());
        }
        this.b.get(name).add(listener);
    }

    public synchronized void b(String name, cv listener) {
        if (this.b.containsKey(name)) {
            this.b.get(name).remove(listener);
        }
    }

    public synchronized void a(cv listener) {
        for (List<cv> listeners : this.b.values()) {
            listeners.remove(listener);
        }
    }

    public void a(final cu event) {
        final List<cv> listeners;
        synchronized (this) {
            listeners = this.b.containsKey(event.a) ? new ArrayList<>(this.b.get(event.a)) : new ArrayList<cv>();
        }
        ck.a().b(new eo() {
            @Override
            public void a() {
                for (cv listener : listeners) {
                    try {
                        listener.a(event);
                    } catch (ClassCastException other) {
                        // the listener takes another kind of event
                    }
                }
            }
        });
    }
}

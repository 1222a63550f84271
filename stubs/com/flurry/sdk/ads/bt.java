// Stand-in for the ads SDK's event bus: listeners by event name, each event handed to them on the poster's
// thread. The names are hidden and fall together, so a listener that does not take an event's kind (its
// cast fails) is passed over.
package com.flurry.sdk.ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class bt {
    private static bt a;
    private final Map<String, List<bs>> b = new HashMap<>();

    public static synchronized bt a() {
        if (a == null) {
            a = new bt();
        }
        return a;
    }

    public synchronized void a(String name, bs listener) {
        if (!this.b.containsKey(name)) {
            this.b.put(name, new ArrayList<bs>());
        }
        this.b.get(name).add(listener);
    }

    public synchronized void a(bs listener) {
        for (List<bs> listeners : this.b.values()) {
            listeners.remove(listener);
        }
    }

    public void b(String name, Object event) {
        List<bs> listeners;
        synchronized (this) {
            listeners = this.b.containsKey(name) ? new ArrayList<>(this.b.get(name)) : new ArrayList<bs>();
        }
        for (bs listener : listeners) {
            try {
                listener.a(event);
            } catch (ClassCastException other) {
                // the listener takes another kind of event
            }
        }
    }
}

// Stand-in for the analytics SDK's settings registry: values by name and type (the names are hidden and
// fall together, their types still tell them apart), a default per type, and listeners told of each change.
package com.flurry.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class eh {
    private final Map<String, Object> b = new HashMap<>();
    private final Map<String, List<a>> c = new HashMap<>();

    eh() {
        a("", Boolean.TRUE);
        a("", "");
        a("", Byte.valueOf((byte) -1));
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T a(String name, Class<T> type) {
        return (T) this.b.get(type.getName() + name);
    }

    public void a(String name, Object value) {
        List<a> listeners;
        synchronized (this) {
            this.b.put(value.getClass().getName() + name, value);
            listeners = new ArrayList<>(this.c.containsKey(name) ? this.c.get(name) : new ArrayList<a>());
        }
        for (a listener : listeners) {
            listener.a(name, value);
        }
    }

    public synchronized void a(String name, a listener) {
        if (!this.c.containsKey(name)) {
            this.c.put(name, new ArrayList<a>());
        }
        this.c.get(name).add(listener);
    }

    public synchronized void b(String name, a listener) {
        if (this.c.containsKey(name)) {
            this.c.get(name).remove(listener);
        }
    }

    public interface a {
        void a(String name, Object value);
    }
}

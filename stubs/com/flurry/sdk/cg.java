// Stand-in for the analytics SDK's request queue: runs each request on a worker thread and cancels an
// owner's unfinished ones. Its URLs are hidden, so every request goes to `endpoint` (a test points it at
// a local server), a request's own URL resolved against it.
package com.flurry.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class cg {
    public static String endpoint = "http://127.0.0.1/";
    private static cg a;
    private final ExecutorService b = Executors.newCachedThreadPool();
    private final Map<Object, List<Future<?>>> c = new HashMap<>();

    public static synchronized cg a() {
        if (a == null) {
            a = new cg();
        }
        return a;
    }

    public synchronized void a(Object owner, di request) {
        if (!this.c.containsKey(owner)) {
            this.c.put(owner, new ArrayList<Future<?>>());
        }
        this.c.get(owner).add(this.b.submit(request));
    }

    public synchronized void a(Object owner) {
        List<Future<?>> requests = this.c.remove(owner);
        if (requests != null) {
            for (Future<?> request : requests) {
                request.cancel(true);
            }
        }
    }
}

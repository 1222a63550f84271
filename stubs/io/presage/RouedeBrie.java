/*
 * Stand-in for the SDK's listeners of shown ads: a(adId, listener) registers the listener of an ad's events, which
 * Tracker delivers.
 */
package io.presage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RouedeBrie {
    public static final RouedeBrie a = new RouedeBrie();
    static final Map<String, cv> listeners = new ConcurrentHashMap<>();

    private RouedeBrie() {
    }

    public static void a(String adId, cv listener) {
        listeners.put(adId, listener);
    }
}

/*
 * Stand-in for the SDK's listeners of shown ads: a(adId, listener) registers the listener of an ad's events, which
 * Tracker delivers.
 */
package io.presage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AdEventListeners {
    public static final AdEventListeners a = new AdEventListeners();
    static final Map<String, cv> listeners = new ConcurrentHashMap<>();

    private AdEventListeners() {
    }

    public static void a(String adId, cv listener) {
        listeners.put(adId, listener);
    }
}

/*
 * Stand-in for the SDK's listeners of shown ads: register(adId, listener) registers the listener of an ad's events,
 * which Tracker delivers.
 */
package io.presage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AdEventListeners {
    public static final AdEventListeners INSTANCE = new AdEventListeners();
    static final Map<String, Function1> listeners = new ConcurrentHashMap<>();

    private AdEventListeners() {
    }

    public static void register(String adId, Function1 listener) {
        listeners.put(adId, listener);
    }
}

/*
 * Stand-in for the ad SDK's configuration store: values kept in memory under a section and a key, read back with
 * a default when a value is missing or of another type. set(...) is how the app (or a test) points the SDK,
 * e.g. its waterfall endpoint, at a server.
 */
package com.pelvatix.ads;

import java.util.HashMap;
import java.util.Map;

public class Configuration {
    private static final Map<String, Object> values = new HashMap<>();

    public static synchronized void set(String section, String key, Object value) {
        values.put(section + '/' + key, value);
    }

    public static synchronized <T> T get(String section, String key, Class<T> type, T defaultValue) {
        Object value = values.get(section + '/' + key);
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }

    public static int getInt(String section, String key, int defaultValue) {
        return get(section, key, Integer.class, defaultValue);
    }

    public static String getString(String section, String key, String defaultValue) {
        return get(section, key, String.class, defaultValue);
    }

    public static boolean getBoolean(String section, String key, boolean defaultValue) {
        return get(section, key, Boolean.class, defaultValue);
    }
}

/*
 * Stand-in for the SDK's request headers: names and values.
 */
package io.presage;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RequestHeaders {
    private final Map<String, String> values = new LinkedHashMap<>();

    RequestHeaders add(String name, String value) {
        values.put(name, value);
        return this;
    }

    public Map<String, String> getValues() {
        return values;
    }
}

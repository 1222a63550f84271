/*
 * Stand-in for the SDK's request headers base: a request's parameters, filled in by its subclass (DeviceParams).
 */
package io.presage.core;

import java.util.LinkedHashMap;

public abstract class Headers {

    public abstract void fillParams(LinkedHashMap<String, String> params);
}

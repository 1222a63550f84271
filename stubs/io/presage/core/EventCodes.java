/*
 * Stand-in for the SDK's events by code: the stand-in's event is its code.
 */
package io.presage.core;

public final class EventCodes {

    public static Integer get(int code) {
        return code;
    }
}

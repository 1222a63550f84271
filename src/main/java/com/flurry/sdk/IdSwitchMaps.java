/*
 * Builds static case tables once, when the class loads: each enum constant's ordinal maps to a
 * fixed case number. A constant missing at run time leaves a 0 in its slot, which the switches
 * treat as default.
 */
package com.flurry.sdk;

// The cases of the id load states and of the session event kinds (a start is case 1).
final class IdSwitchMaps {
    static final int[] loadStateCases = new int[bs.a.values().length];
    static final int[] sessionEventCases;

    static {
        try {
            loadStateCases[bs.a.a.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            loadStateCases[bs.a.b.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        // d maps to case 3 and c to case 4, so the case numbers do not follow the letter order.
        try {
            loadStateCases[bs.a.d.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            loadStateCases[bs.a.c.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            loadStateCases[bs.a.e.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        sessionEventCases = new int[((ec.a) null).a().length];
        try {
            sessionEventCases[((ec.a) null).a - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}

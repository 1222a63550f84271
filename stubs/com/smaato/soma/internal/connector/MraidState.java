/*
 * Stand-in for the ad SDK's MRAID states, named as MRAID names them ("loading", "default", ...).
 */
package com.smaato.soma.internal.connector;

import java.util.Locale;

public enum MraidState {
    LOADING, DEFAULT, RESIZED, EXPANDED, HIDDEN;

    public String getState() {
        return name().toLowerCase(Locale.US);
    }
}

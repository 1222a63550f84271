/*
 * Stand-in for the ad SDK's MRAID orientations ("portrait", "landscape", "none") and the screen orientation each
 * asks for.
 */
package com.smaato.soma.internal.connector;

import android.content.pm.ActivityInfo;

public enum MraidOrientation {
    PORTRAIT(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT),
    LANDSCAPE(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE),
    NONE(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

    private final int screenOrientation;

    MraidOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public static MraidOrientation getValueForString(String value) {
        for (MraidOrientation orientation : values()) {
            if (orientation.name().equalsIgnoreCase(value)) {
                return orientation;
            }
        }
        return NONE;
    }

    public int getScreenOrientationValue() {
        return screenOrientation;
    }
}

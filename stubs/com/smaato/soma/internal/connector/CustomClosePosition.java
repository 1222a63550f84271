/*
 * Stand-in for the ad SDK's close-button positions, named as MRAID names them ("top-right" and so on; top-right
 * when the name is unknown).
 */
package com.smaato.soma.internal.connector;

import android.view.Gravity;

public enum CustomClosePosition {
    TOP_LEFT(Gravity.TOP | Gravity.LEFT),
    TOP_CENTER(Gravity.TOP | Gravity.CENTER_HORIZONTAL),
    TOP_RIGHT(Gravity.TOP | Gravity.RIGHT),
    CENTER(Gravity.CENTER),
    BOTTOM_LEFT(Gravity.BOTTOM | Gravity.LEFT),
    BOTTOM_CENTER(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL),
    BOTTOM_RIGHT(Gravity.BOTTOM | Gravity.RIGHT);

    final int gravity;

    CustomClosePosition(int gravity) {
        this.gravity = gravity;
    }

    public static CustomClosePosition getValueForString(String value) {
        for (CustomClosePosition position : values()) {
            if (position.name().replace('_', '-').equalsIgnoreCase(value)) {
                return position;
            }
        }
        return TOP_RIGHT;
    }
}

/*
 * Stand-in for the ad SDK's kinds of creative action taken without a touch.
 */
package com.smaato.soma.measurements;

public enum FraudesType {
    AUTO_EXPAND, AUTO_REDIRECT, AUTO_PLAY, AUTO_RESIZE
}

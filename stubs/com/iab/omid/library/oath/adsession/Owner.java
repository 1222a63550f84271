/*
 * Stand-in for the Open Measurement SDK's event owners (oath build).
 */
package com.iab.omid.library.oath.adsession;

public enum Owner {
    NATIVE, JAVASCRIPT, NONE
}

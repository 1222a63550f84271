/*
 * Stand-in for the Open Measurement SDK's event owners (oguryco build).
 */
package com.iab.omid.library.oguryco.adsession;

public enum Owner {
    NATIVE, JAVASCRIPT, NONE
}

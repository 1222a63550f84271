/*
 * Stand-in for the Open Measurement SDK's error types.
 */
package com.iab.omid.library.oguryco.adsession;

public enum ErrorType {
    GENERIC, VIDEO
}

/*
 * Stand-in for the ad SDK's debug categories.
 */
package com.smaato.soma.debug;

public enum DebugCategory {
    DEBUG, INFO, WARNING, EXCEPTION, VERVOSE
}

/* Stand-in for Adjust's log levels (see Adjust). */
package com.adjust.sdk;

/**
 * Only two levels here; the real enum also has DEBUG, INFO, WARN, ERROR and ASSERT.
 */
public enum LogLevel {
    VERBOSE, SUPRESS
}

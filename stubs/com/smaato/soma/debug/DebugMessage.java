/*
 * Stand-in for the ad SDK's debug message: tag, text, category and, for a failure, its cause.
 */
package com.smaato.soma.debug;

public class DebugMessage {
    final String tag;
    final String message;
    final DebugCategory category;
    final Throwable cause;

    public DebugMessage(String tag, String message, int level, DebugCategory category) {
        this(tag, message, level, category, null);
    }

    public DebugMessage(String tag, String message, int level, DebugCategory category, Throwable cause) {
        this.tag = tag;
        this.message = message;
        this.category = category;
        this.cause = cause;
    }
}

/*
 * Stand-in for the ad SDK's error info: who reports it, a description and a code.
 */
package com.pelvatix.ads;

public class ErrorInfo {
    public final String who;
    public final String description;
    public final int code;

    public ErrorInfo(String who, String description, int code) {
        this.who = who;
        this.description = description;
        this.code = code;
    }

    @Override
    public String toString() {
        return who + " " + code + ": " + description;
    }
}

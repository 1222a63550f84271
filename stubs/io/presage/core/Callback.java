/*
 * Stand-in for the SDK's failure to make an uploader (no settings, or no folder for its files).
 */
package io.presage.core;

public class Callback extends RuntimeException {

    public Callback() {
    }

    public Callback(Throwable cause) {
        super(cause);
    }
}

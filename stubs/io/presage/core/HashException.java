/*
 * Stand-in for the SDK's hashing failure.
 */
package io.presage.core;

public class HashException extends Exception {

    public HashException(Throwable cause) {
        super(cause);
    }
}

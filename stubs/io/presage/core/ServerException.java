/*
 * Stand-in for the SDK's error for a server answer that is neither a success nor a server error.
 */
package io.presage.core;

public class ServerException extends Exception {

    public ServerException(String message) {
        super(message);
    }
}

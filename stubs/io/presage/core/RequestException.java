/*
 * Stand-in for the SDK's failure to start a request: its runner takes no more work.
 */
package io.presage.core;

public class RequestException extends RuntimeException {

    public RequestException(Throwable cause) {
        super(cause);
    }
}

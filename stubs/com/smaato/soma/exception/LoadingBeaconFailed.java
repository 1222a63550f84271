/*
 * Stand-in for the ad SDK's failed beacon request.
 */
package com.smaato.soma.exception;

public class LoadingBeaconFailed extends Exception {

    public LoadingBeaconFailed(Exception cause) {
        super(cause);
    }
}

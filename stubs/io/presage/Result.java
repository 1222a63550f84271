/*
 * Stand-in for the SDK's result of a request: SuccessResult with the answer's body, or FailureResult with the cause.
 */
package io.presage;

public abstract class Result {

    private Result() {
    }

    public Result(byte marker) {
        this();
    }
}

/*
 * Stand-in for the SDK's successful result of a request: the body of the answer.
 */
package io.presage;

public final class SuccessResult extends Result {
    private final String body;

    public SuccessResult(String body) {
        super((byte) 0);
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}

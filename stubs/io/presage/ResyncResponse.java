/*
 * Stand-in for the SDK's answer of the remote-config server that asks for a new sync at once.
 */
package io.presage;

public final class ResyncResponse implements ProfigResponse {
    public static final ResyncResponse a = new ResyncResponse();

    private ResyncResponse() {
    }
}

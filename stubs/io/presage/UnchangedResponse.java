/*
 * Stand-in for the SDK's answer of the remote-config server that brings nothing new.
 */
package io.presage;

public final class UnchangedResponse implements ProfigResponse {
    public static final UnchangedResponse a = new UnchangedResponse();

    private UnchangedResponse() {
    }
}

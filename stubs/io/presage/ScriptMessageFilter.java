/*
 * Stand-in for the SDK's test of a message from an ad's script: it is a URL of the scheme sdk: followed by its JSON.
 */
package io.presage;

public final class ScriptMessageFilter {

    private ScriptMessageFilter() {
    }

    public static boolean canHandle(String message) {
        return message != null && message.startsWith("sdk:");
    }
}

/*
 * Stand-in for the SDK's test of a web view request that carries a message of the ad's script (see ScriptMessageFilter).
 */
package io.presage;

public final class UrlMatcher {

    private UrlMatcher() {
    }

    public static boolean matches(String url) {
        return ScriptMessageFilter.canHandle(url);
    }
}

/*
 * Stand-in for the SDK's user-agent source: the platform's HTTP user agent (system property http.agent).
 */
package io.presage;

public final class UserAgentSource {

    private UserAgentSource() {
    }

    public static String getUserAgent() {
        return System.getProperty("http.agent", "");
    }
}

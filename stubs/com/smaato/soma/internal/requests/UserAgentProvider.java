/*
 * Stand-in for the ad SDK's user-agent source: the platform's HTTP agent.
 */
package com.smaato.soma.internal.requests;

public class UserAgentProvider {
    private static final UserAgentProvider instance = new UserAgentProvider();

    public static UserAgentProvider getInstance() {
        return instance;
    }

    public String getUserAgent() {
        return System.getProperty("http.agent");
    }
}

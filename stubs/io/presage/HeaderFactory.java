/*
 * Stand-in for the SDK's header factory: the primary headers carry the user agent, the language and the JSON content
 * type; the secondary ones the user agent alone.
 */
package io.presage;

public final class HeaderFactory {
    private final EnvironmentInfo environment;

    public HeaderFactory(EnvironmentInfo environment) {
        this.environment = environment;
    }

    public RequestHeaders primaryHeaders() {
        return secondaryHeaders().add("Accept-Language", environment.getLanguage()).add("Content-Type", "application/json");
    }

    public RequestHeaders secondaryHeaders() {
        return new RequestHeaders().add("User-Agent", environment.getUserAgent());
    }
}

/*
 * Stand-in for the SDK's config provider, which HttpApiClient hands to the ad request's data source.
 */
package io.presage;

public final class ConfigProvider {
    public static final ConfigProvider INSTANCE = new ConfigProvider();

    private ConfigProvider() {
    }
}

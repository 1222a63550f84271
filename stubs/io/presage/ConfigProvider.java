/*
 * Stand-in for the SDK's config provider, which HttpApiClient hands to the ad request's data source: load(context) is
 * the live remote config of ProfigHolder.
 */
package io.presage;

import android.content.Context;

public final class ConfigProvider {
    public static final ConfigProvider INSTANCE = new ConfigProvider();

    private ConfigProvider() {
    }

    public static SdkConfig load(Context context) {
        return ProfigHolder.get(context);
    }
}

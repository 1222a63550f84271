/*
 * Stand-in for the SDK's API client factory: an HttpApiClient over this context's environment.
 */
package io.presage;

import android.content.Context;

public final class ApiClientFactory {
    public static final ApiClientFactory INSTANCE = new ApiClientFactory();

    private ApiClientFactory() {
    }

    public static ApiClient create(Context context) {
        EnvironmentInfo environment = new EnvironmentInfo(context);
        return new HttpApiClient(new HeaderFactory(environment), environment, ConfigProvider.INSTANCE, new RequestSender());
    }
}

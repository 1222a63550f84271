/*
 * Stand-in for the SDK's data of an ad request: the app id, language, country and user agent, and the device state.
 */
package io.presage;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RequestDataSource {
    private final EnvironmentInfo environment;
    private final ConfigProvider configProvider;
    private final DeviceState deviceState;

    public RequestDataSource(EnvironmentInfo environment, ConfigProvider configProvider, DeviceState deviceState) {
        this.environment = environment;
        this.configProvider = configProvider;
        this.deviceState = deviceState;
    }

    Map<String, Object> toMap() {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("app_id", environment.getAppId());
        data.put("language", environment.getLanguage());
        data.put("country", environment.getCountry());
        data.put("user_agent", environment.getUserAgent());
        deviceState.addTo(data);
        return data;
    }
}

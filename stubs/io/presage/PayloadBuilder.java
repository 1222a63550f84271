/*
 * Stand-in for the SDK's event payload base: the app's package, app id and language (not io.presage.core's
 * PayloadBuilder).
 */
package io.presage;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public final class PayloadBuilder {
    private final Context context;
    private final EnvironmentInfo environment;

    public PayloadBuilder(Context context) {
        this.context = context;
        this.environment = new EnvironmentInfo(context);
    }

    public JSONObject createBasePayload() {
        Map<String, Object> base = new LinkedHashMap<>();
        base.put("package", context.getPackageName());
        base.put("app_id", environment.getAppId());
        base.put("language", environment.getLanguage());
        return new JSONObject(base);
    }
}

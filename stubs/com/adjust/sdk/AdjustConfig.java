/* Stand-in for Adjust's configuration (see Adjust). */
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    private final String appToken;
    private final String environment;
    private LogLevel logLevel;
    private boolean sendInBackground;

    /**
     * The context is ignored here, unlike the real AdjustConfig, which keeps it for the SDK.
     */
    public AdjustConfig(Context context, String appToken, String environment) {
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public void setSendInBackground(boolean sendInBackground) {
        this.sendInBackground = sendInBackground;
    }

    @Override
    public String toString() {
        return "token=" + appToken + " environment=" + environment + " log=" + logLevel + " background=" + sendInBackground;
    }
}

/*
 * Stand-in for the SDK's ad as the ad server answers it: its id, its page, its URL with an optional URL pattern,
 * its placement and two flags.
 */
package io.presage;

import java.io.Serializable;

import org.json.JSONObject;

public final class AdData implements Serializable {
    private final String id;
    private final String page;
    private final String url;
    private final String urlPattern;
    private final String placement;
    private final boolean disableJavaScript;
    private final boolean preloadable;

    AdData(JSONObject json) {
        id = json.optString("id");
        page = json.optString("page");
        url = json.optString("url");
        urlPattern = json.optString("url_pattern");
        placement = json.optString("placement");
        disableJavaScript = json.optBoolean("disable_javascript");
        preloadable = json.optBoolean("preload");
    }

    public String getId() {
        return id;
    }

    public String getPage() {
        return page;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlPattern() {
        return urlPattern;
    }

    public String getPlacement() {
        return placement;
    }

    public boolean shouldDisableJavaScript() {
        return disableJavaScript;
    }

    public boolean isPreloadable() {
        return preloadable;
    }
}

/*
 * Stand-in for the ad SDK's request metadata: the user, app and placement data, custom targeting, keywords,
 * creatives and extras that an ad request carries (any of them may be null).
 */
package com.pelvatix.ads;

import java.util.Collection;
import java.util.Map;

public class RequestMetadata {
    private final Map<String, Object> userData;
    private final Map<String, Object> appData;
    private final Map<String, Object> placementData;
    private final Map<String, String> customTargeting;
    private final Collection<String> keywords;
    private final Collection<String> creatives;
    private final Map<String, Object> extras;

    public RequestMetadata(Map<String, Object> userData, Map<String, Object> appData,
                           Map<String, Object> placementData, Map<String, String> customTargeting,
                           Collection<String> keywords, Collection<String> creatives, Map<String, Object> extras) {
        this.userData = userData;
        this.appData = appData;
        this.placementData = placementData;
        this.customTargeting = customTargeting;
        this.keywords = keywords;
        this.creatives = creatives;
        this.extras = extras;
    }

    public Map<String, Object> a() { return userData; }

    public Map<String, Object> b() { return appData; }

    public Map<String, Object> c() { return placementData; }

    public Map<String, String> d() { return customTargeting; }

    public Collection<String> e() { return keywords; }

    public Collection<String> f() { return creatives; }

    public Map<String, Object> g() { return extras; }
}

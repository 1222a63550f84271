/*
 * Stand-in for the SDK's builder of a remote-config sync request. From the stored config and the settings: send when
 * forced, when no config is stored or when the sync interval has passed, as long as fewer requests than the config's
 * daily maximum went today; sync again after the interval unless the config turns syncing off.
 */
package io.presage;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class SyncRequestBuilder {
    private static final long DEFAULT_INTERVAL = TimeUnit.HOURS.toMillis(12);
    private static final int DEFAULT_MAX_REQUESTS = 10;
    private final Profig config;
    private final SyncRequest request;

    public SyncRequestBuilder(SyncInfoSource infoSource, DeviceIdInfo idInfo, ProfigPreferences prefs, boolean force) {
        this.config = ProfigParser.a(prefs.getToken());
        long interval = config != null ? config.getSyncInterval() : DEFAULT_INTERVAL;
        int maxRequests = config != null ? config.getMaxRequests() : DEFAULT_MAX_REQUESTS;
        int counter = prefs.getCounter();
        boolean due = force || config == null || System.currentTimeMillis() - prefs.getLastSync() >= interval;
        String sessionId = UUID.randomUUID().toString();
        Map<String, Object> payload = infoSource.toMap();
        payload.put("device_id", idInfo.getId());
        payload.put("tracking_allowed", idInfo.isTrackingAllowed());
        payload.put("fallback_id", idInfo.isFallback());
        payload.put("session_id", sessionId);
        payload.put("requests_today", counter);
        this.request = new SyncRequest(new JSONObject(payload), sessionId, config == null || config.isSyncEnabled(),
                interval, due && counter < maxRequests);
    }

    public SyncRequest getRequest() {
        return request;
    }

    public Profig getConfig() {
        return config;
    }
}

/*
 * Stand-in for the SDK's remote-config sync request: its payload and session id, whether to send it now, and whether
 * and when to sync next.
 */
package io.presage;

import org.json.JSONObject;

public final class SyncRequest {
    private final JSONObject payload;
    private final String sessionId;
    private final boolean schedule;
    private final long delay;
    private final boolean send;

    SyncRequest(JSONObject payload, String sessionId, boolean schedule, long delay, boolean send) {
        this.payload = payload;
        this.sessionId = sessionId;
        this.schedule = schedule;
        this.delay = delay;
        this.send = send;
    }

    public JSONObject getPayload() {
        return payload;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean shouldSchedule() {
        return schedule;
    }

    public long getDelay() {
        return delay;
    }

    public boolean shouldSend() {
        return send;
    }
}

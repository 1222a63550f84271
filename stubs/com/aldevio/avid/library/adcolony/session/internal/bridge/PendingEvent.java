/*
 * Stand-in for the verification SDK's queued event: its name and payload, kept until the bridge is ready.
 */
package com.aldevio.avid.library.adcolony.session.internal.bridge;

import org.json.JSONObject;

public class PendingEvent {
    private final String eventName;
    private final JSONObject payload;

    public PendingEvent(int type, String eventName, JSONObject payload) {
        this.eventName = eventName;
        this.payload = payload;
    }

    public String getEventName() {
        return eventName;
    }

    public JSONObject getPayload() {
        return payload;
    }
}

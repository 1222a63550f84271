/* Stand-in for an Adjust event (see Adjust). */
package com.adjust.sdk;

public class AdjustEvent {
    private final String eventToken;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    @Override
    public String toString() {
        return "token=" + eventToken;
    }
}

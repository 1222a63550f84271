/*
 * Stand-in for the SDK's tracking event of a type alone.
 */
package io.presage;

public final class SimpleTrackingEvent extends TrackingEvent {
    private final String eventType;

    public SimpleTrackingEvent(String eventType) {
        this.eventType = eventType;
    }

    public String getEventType() {
        return eventType;
    }
}

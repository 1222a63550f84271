/*
 * Stand-in for the SDK's tracking event, which EventReporter.dispatch sends by its kind.
 */
package io.presage;

public abstract class TrackingEvent {
}

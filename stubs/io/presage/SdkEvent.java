/*
 * Stand-in for the SDK's event, as EventBus sends it.
 */
package io.presage;

public interface SdkEvent {
}

/*
 * Stand-in for the SDK's event bus: nothing of the SDK that is here listens, so send(event)
 * logs the event under the tag PresageEvents.
 */
package io.presage;

import android.util.Log;

public final class EventBus {
    public static final EventBus INSTANCE = new EventBus();

    private EventBus() {
    }

    public static void send(SdkEvent event) {
        Log.i("PresageEvents", String.valueOf(event));
    }
}

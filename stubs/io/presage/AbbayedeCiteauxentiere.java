/*
 * Stand-in for the SDK's event bus (named EventBus too by AdCache, and its send named a by OlivetCendre: they are
 * pointed here): nothing of the SDK that is here listens, so send(event) logs the event under the tag PresageEvents.
 */
package io.presage;

import android.util.Log;

public final class AbbayedeCiteauxentiere {
    public static final AbbayedeCiteauxentiere a = new AbbayedeCiteauxentiere();

    private AbbayedeCiteauxentiere() {
    }

    public static void send(VacherinSuisse event) {
        Log.i("PresageEvents", String.valueOf(event));
    }
}

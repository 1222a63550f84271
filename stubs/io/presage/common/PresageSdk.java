/*
 * Stand-in for the ad SDK's initialisation state: start(context) syncs the remote config on a background thread; the
 * SDK is initialised once that is done (or failed if it threw), and the callbacks added meanwhile are told on the
 * main thread. a() tells an initialisation in progress, b() an initialised SDK; a callback added at another time is
 * told the state at once.
 */
package io.presage.common;

import android.content.Context;

import io.presage.BackgroundTask;
import io.presage.ProfigHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class PresageSdk {
    public static final PresageSdk a = new PresageSdk();
    private static final int NOT_STARTED = 0;
    private static final int STARTING = 1;
    private static final int INITIALISED = 2;
    private static final int FAILED = 3;
    private static volatile int state = NOT_STARTED;
    private final List<PresageSdkInitCallback> callbacks = new ArrayList<>();

    private PresageSdk() {
    }

    public static boolean a() {
        return state == STARTING;
    }

    public static boolean b() {
        return state == INITIALISED;
    }

    public void addSdkInitCallback(PresageSdkInitCallback callback) {
        if (state == STARTING) {
            callbacks.add(callback);
        } else {
            tell(callback);
        }
    }

    public void start(final Context context) {
        if (state == STARTING || state == INITIALISED) {
            return;
        }
        state = STARTING;
        BackgroundTask.Companion.of(() -> {
            ProfigHolder.sync(context);
            return Unit.INSTANCE;
        }).onError(error -> finish(FAILED)).onComplete(result -> finish(INITIALISED));
    }

    private Unit finish(int newState) {
        state = newState;
        List<PresageSdkInitCallback> waiting = new ArrayList<>(callbacks);
        callbacks.clear();
        for (PresageSdkInitCallback callback : waiting) {
            tell(callback);
        }
        return Unit.INSTANCE;
    }

    private static void tell(PresageSdkInitCallback callback) {
        if (state == INITIALISED) {
            callback.onSdkInitialized();
        } else if (state == FAILED) {
            callback.onSdkInitFailed();
        } else {
            callback.onSdkNotInitialized();
        }
    }
}

/*
 * Stand-in for the SDK's check, on its runner, for a state that holds an event back: the stand-in has none.
 */
package io.presage.core;

import android.content.Context;

public final class ReadyCheckTask extends Task<Void, Boolean> {

    public interface Callback {

        void onResult(boolean result);
    }

    private final Callback callback;

    public ReadyCheckTask(Context context, Callback callback) {
        this.callback = callback;
    }

    @Override
    Boolean work(Void[] params) {
        return false;
    }

    @Override
    void done(Boolean result) {
        callback.onResult(result);
    }
}

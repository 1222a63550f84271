/*
 * Stand-in for the SDK's start on its runner: the stand-in has nothing to set up and hands over to its callback.
 */
package io.presage.core;

import android.content.Context;

public final class StartTask extends Task<StartTaskCallback, StartTaskCallback> {

    public StartTask(Context context) {
    }

    @Override
    StartTaskCallback work(StartTaskCallback[] callbacks) {
        return callbacks[0];
    }

    @Override
    void done(StartTaskCallback callback) {
        callback.onStarted();
    }
}

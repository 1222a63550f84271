/*
 * Stand-in for the end of the SDK's start: the run state's listener hears that the SDK is ready.
 */
package io.presage.core;

public final class StartTaskCallback {

    private final ReadyState readyState;

    public StartTaskCallback(ReadyState readyState) {
        this.readyState = readyState;
    }

    void onStarted() {
        if (readyState.listener != null) {
            readyState.listener.onReady();
        }
    }
}

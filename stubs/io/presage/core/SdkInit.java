/*
 * Stand-in for the SDK's initialisation: InitTask reports on its runner that the SDK is set up (the stand-in has
 * nothing to set up).
 */
package io.presage.core;

public final class SdkInit {

    static TaskRunner executor;

    public interface Callback {

        void onResult(boolean result);
    }

    public static final class InitTask extends Task<Void, Boolean> {

        private final Callback callback;

        public InitTask(Callback callback) {
            this.callback = callback;
        }

        @Override
        Boolean work(Void[] params) {
            return true;
        }

        @Override
        void done(Boolean result) {
            callback.onResult(result);
        }
    }
}

/*
 * Stand-in for the SDK's background task: of(work) wraps the work, onError sets the error handler and onComplete the
 * completion, then starts the work on a background thread. The handler of its error or of its result runs on the main
 * thread.
 */
package io.presage;

import android.os.Handler;
import android.os.Looper;

public final class BackgroundTask {
    public static final Companion companion = new Companion();
    private final Function0 work;
    private Function1 errorHandler;

    private BackgroundTask(Function0 work) {
        this.work = work;
    }

    public BackgroundTask onError(Function1 handler) {
        this.errorHandler = handler;
        return this;
    }

    public void onComplete(final Function1 completion) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                final Object result = work.invoke();
                main.post(() -> completion.invoke(result));
            } catch (final Throwable error) {
                if (errorHandler != null) {
                    main.post(() -> errorHandler.invoke(error));
                }
            }
        }).start();
    }

    public static final class Companion {

        private Companion() {
        }

        public static BackgroundTask of(Function0 work) {
            return new BackgroundTask(work);
        }
    }
}

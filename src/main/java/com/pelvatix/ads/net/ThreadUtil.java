package com.pelvatix.ads.net;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.pelvatix.ads.Logger;
import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Thread utility for running tasks on the main thread or a background thread.
 * <p/>
 */
public class ThreadUtil {
    private static final Logger logger = Logger.a(ThreadUtil.class);
    private static final Handler mainHandler;

    static {
        logger.b(StringDecoder.decode(""));
        mainHandler = new Handler(Looper.getMainLooper());
    }
    private static final Handler backgroundHandler;

    static {
        final HandlerThread thread = new HandlerThread(ThreadUtil.class.getName());
        thread.start();

        backgroundHandler = new Handler(thread.getLooper());
    }
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public interface Cancelable extends Runnable {
        public void cancel();
    }

    /**
     * Posts a runnable to the main (UI) thread with an optional delay measured in milliseconds.
     *
     * @param task  runnable
     * @param delay number of milliseconds to wait.
     * @return a Cancel-able.
     */
    public static Cancelable postToMainDelayed(Runnable task, long delay) {

        Cancelable pending = new Cancelable() {

            @Override
            public void cancel() {
                mainHandler.removeCallbacks(this);
            }

            @Override
            public void run() {
                task.run();
            }

        };

        mainHandler.postDelayed(pending, delay);

        return pending;
    }

    /**
     * Runs a given {@link Runnable} on the UI thread.
     */
    public static void postToMain(final Runnable action) {
        mainHandler.post(action);
    }

    /**
     * Determines if this code being executed on the main (UI) thread.
     *
     * @return true if this thread is the main (UI) thread.
     */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Posts a runnable to be executed on a background thread with an optional delay measured in
     * milliseconds.
     *
     * @param task  runnable
     * @param delay number of milliseconds to wait.
     * @return a {@link Cancelable}.
     */
    public static Cancelable postToBackgroundDelayed(final Runnable task, long delay) {
        Cancelable pending = new Cancelable() {

            @Override
            public void cancel() {
                backgroundHandler.removeCallbacks(this);
            }

            @Override
            public void run() {
                executor.execute(task);
            }

        };

        backgroundHandler.postDelayed(pending, delay);

        return pending;
    }

    /**
     * Runs the supplied runnable on the UI thread.
     *
     * @param runnable
     */
    public static void postToMainThread(Runnable runnable) {
        postToMain(runnable);
    }

    /**
     * Runs the supplied runnable on the a background thread.
     *
     * @param runnable
     */
    public static void executeInBackground(Runnable runnable) {
        executor.execute(runnable);
    }
}

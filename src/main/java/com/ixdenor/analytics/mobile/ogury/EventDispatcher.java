/*
 * Holds actions back in a shared queue until a remote configuration has been fetched, then runs or
 * drops them according to the status that configuration reports. enqueue either runs an action at
 * once (INACTIVE) or prunes the queue, appends the action with its timestamp and posts a one-time
 * FlushTask on the main-thread handler. refreshIfStale and scheduleRefresh start a thread with its
 * own looper that runs RefreshTask after a delay. RefreshTask fetches and parses the
 * configuration, copies its settings into volatile fields, posts the result to the main looper
 * through ResultPoster and schedules retries after failed fetches. The listener callback switches
 * the status under the queue's lock, runs queued actions when INACTIVE, then empties the queue.
 */
package com.ixdenor.analytics.mobile.ogury;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Optional;

import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

final class EventDispatcher
{
    /**
     * Created lazily by getInstance and stays null until the first call.
     */
    private static EventDispatcher instance;
    /**
     * How long to wait between refreshing the cached configuration values
     */
    private long configRefreshInterval = 1000 * 60 * 30;
    /**
     * How long to wait before fetching the configuration again after a failed fetch.
     */
    private long retryDelay = 1000 * 60;
    /**
     * Starts ACTIVE, so enqueue holds actions back until onConfigLoaded switches the status to
     * INACTIVE.
     */
    volatile int status = Status.ACTIVE;
    volatile boolean enabled = false, verbose = false;
    volatile int batchSize = 200, flushThreshold = 10;
    /**
     * Actions held back until the configuration has been loaded.
     */
    static final Queue<QueuedEvent> pendingEvents = new ConcurrentLinkedQueue<>();
    /**
     * True while a flush of the queue is scheduled
     */
    final AtomicBoolean flushScheduled = new AtomicBoolean(false);
    Handler handler;

    private volatile long lastRefreshTime = 0;
    /**
     * Counts consecutive refreshes that got no response body; it is reset to 0 on a successful
     * fetch, and retries stop once it reaches 10.
     */
    private final AtomicInteger failureCount = new AtomicInteger(0);
    /**
     * Keeps a second refresh from starting while one is in flight: scheduleRefresh sets it and
     * RefreshTask.run clears it after its fetch.
     */
    private final AtomicBoolean refreshing = new AtomicBoolean(false);

    /**
     * While ACTIVE, actions are queued; while INACTIVE, they are executed right away.
     */
    static final class Status
    {
        public static final int ACTIVE = 1, INACTIVE = 2;
        private static final int ALL_STATUSES[] = {ACTIVE, INACTIVE};

        public static int[] values()
        {
            // Returns a copy so callers cannot change the shared array.
            return ALL_STATUSES.clone();
        }

        protected Status()
        {
        }
    }

    /**
     * Singleton constructor
     */
    private EventDispatcher()
    {
        // Failures are reported rather than thrown, so getInstance still returns an instance.
        try {
            handler = new Handler(Looper.getMainLooper());
        } catch (Exception e) { TrackerException.report(e); }
    }

    /**
     * Returns the singleton instance, creating it on first use.
     */
    synchronized static EventDispatcher getInstance()
    {
        // The method is synchronized on the class, so concurrent first calls create only one
        // instance.
        if (instance == null) {
            instance = new EventDispatcher();
        }
        return instance;
    }

    /**
     * Removes events which are stale due to their age, or which have too many events in the queue
     */
    static void pruneEvents()
    {
        // Uses the same monitor as onConfigLoaded, so pruning and the drain after a config load do
        // not interleave.
        synchronized (pendingEvents) {
            // Wipe-out any events that have been in the queue for 1 minute or more.
            final long now = System.currentTimeMillis();
            final Iterator<EventDispatcher.QueuedEvent> it = pendingEvents.iterator();
            while (it.hasNext()) {
                final EventDispatcher.QueuedEvent event = it.next();
                // Example: an event queued at t=0 is removed by any prune that runs at t ≥ 60000
                // ms.
                if (now - event.timestamp >= 1000 * 60) {
                    it.remove();
                }
            }

            // Once the queue holds 15 items or more, drop the five earliest ones.
            if (pendingEvents.size() >= 15) {
                // remove() takes the head, which is the oldest event. Example: 17 events left
                // after age pruning become 12, while 14 events are left untouched.
                for (int i = 0; i < 5; ++i) {
                    pendingEvents.remove();
                }
            }
        }
    }

    private void scheduleRefresh(final long waitTime)
    {
        // Returns at once when a refresh is already running, so at most one config thread is
        // started at a time.
        if (!refreshing.compareAndSet(false, true))
            return;
        DebugLog.log(Log.DEBUG, StringDecoder.decode(""), this, StringDecoder.decode(""));

        final class ConfigThread extends Thread implements ConfigListener {
            @Override
            public void run()
            {
                // The looper lets the Handler created next bind to this thread, so the task runs
                // after waitTime; Looper.loop blocks until RefreshTask quits it.
                Looper.prepare();
                final Handler handler = new Handler();
                final RefreshTask refreshTask = new RefreshTask(StringDecoder.decode(""), handler, this);
                handler.postDelayed(refreshTask, waitTime);
                Looper.loop();
            }

            @Override
            public final void onConfigLoaded(final ConfigResponse configResponse) throws TrackerException
            {
                boolean enabled;
                synchronized (pendingEvents) {
                    enabled = ((MoatAnalyticsImpl)MoatAnalytics.getInstance()).loggingEnabled;

                    // Acts when the status changes, or whenever it stays ACTIVE while logging is
                    // enabled. With ACTIVE→ACTIVE and logging off, nothing runs and the queued
                    // actions are only cleared below.
                    if (status != configResponse.getStatus() || (status == Status.ACTIVE && enabled)) {
                        status = configResponse.getStatus();
                        if (status == Status.ACTIVE && enabled)
                            status = Status.INACTIVE; // With logging enabled, queued actions always run
                        if (status == Status.INACTIVE) {
                            DebugLog.log(Log.DEBUG, StringDecoder.decode(""), this, StringDecoder.decode(""));
                        }

                        // Actions run in queue order on the thread that delivers this callback.
                        for (final QueuedEvent event : pendingEvents) {
                            if (status == Status.INACTIVE) {
                                event.action.execute();
                            }
                        }
                    }

                    // Clear out the queued events
                    while (!pendingEvents.isEmpty()) {
                        // The queue is emptied whichever branch was taken, so no action outlives a
                        // config load.
                        pendingEvents.remove();
                    }
                }
            }
        }

        final Thread fetchConfigThread = new ConfigThread();

        fetchConfigThread.start();
    }

    interface ConfigListener
    {
        void onConfigLoaded(final ConfigResponse configResponse) throws TrackerException;
    }

    final void enqueue(final Action call) throws TrackerException
    {
        // In INACTIVE state the action skips the queue and runs synchronously on the caller's
        // thread; its exceptions propagate to the caller.
        if (status == Status.INACTIVE) {
            call.execute();
            return;
        }

        // Pruning happens before the add, so this call never drops the event it is adding.
        pruneEvents();

        pendingEvents.add(new QueuedEvent(System.currentTimeMillis(), call));

        // Schedule a flush in one minute unless one is already pending.
        if (flushScheduled.compareAndSet(false, true)) {
            final FlushTask flushTask = new FlushTask(this);
            // Within this class nothing clears flushScheduled again after it is set here.
            handler.postDelayed(flushTask, 60000L);
        }
    }

    final void refreshIfStale()
    {
        // Example: lastRefreshTime starts at 0, so the first call always exceeds the 30-minute
        // interval and triggers an immediate refresh.
        if (System.currentTimeMillis() - lastRefreshTime > configRefreshInterval)
            scheduleRefresh(0L);
    }

    interface Action
    {
        void execute() throws TrackerException;
    }

    final class QueuedEvent
    {
        /**
         * Boxed; pruneEvents unboxes it for the age comparison.
         */
        final Long timestamp;
        final EventDispatcher.Action action;

        QueuedEvent(final Long timestamp, final EventDispatcher.Action action)
        {
            this.timestamp = timestamp;
            this.action = action;
        }
    }

    final class RefreshTask implements Runnable
    {
        private final String url;
        final ConfigListener listener;
        private final Handler handler;

        private RefreshTask(final String url, final Handler handler, final ConfigListener listener)
        {
            this.listener = listener;
            this.handler = handler;
            // The base URL is built once; fetchResponse appends the current time to it on each
            // request.
            this.url = StringDecoder.decode("") + url + StringDecoder.decode("")
                    + StringDecoder.decode("").substring(0, 7) + StringDecoder.decode("");
        }

        private String fetchResponse() {
            final Optional<String> responseOptional =
                    UrlFetcher.fetchUrl(url + StringDecoder.decode("") + System.currentTimeMillis() + StringDecoder.decode(""));
            String response = null;
            try {
                // get() throws on an empty Optional, and that exception is swallowed, so a failed
                // fetch yields null.
                response = responseOptional.get();
            } catch (Exception ignored) {}
            return response;
        }

        @Override
        public final void run()
        {
            try {
                final String confResponse = fetchResponse();
                final ConfigResponse configResponse = new ConfigResponse(confResponse);

                // Written on the config thread and read from other threads, which is why these
                // fields are volatile.
                enabled = configResponse.getEnabled();
                verbose = configResponse.getVerbose();
                batchSize = configResponse.getBatchSize();
                flushThreshold = configResponse.getFlushThreshold();

                final Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new ResultPoster(this, configResponse));

                lastRefreshTime = System.currentTimeMillis();
                // Cleared before a retry is scheduled, so the compareAndSet in scheduleRefresh can
                // succeed.
                refreshing.compareAndSet(true, false);
                if (confResponse == null) {
                    // Example: with retryDelay at 60000 ms, the 10th consecutive null body makes
                    // incrementAndGet return 10, and no further retry is scheduled from here.
                    if (failureCount.incrementAndGet() < 10) {
                        scheduleRefresh(retryDelay);
                    }
                } else {
                    failureCount.set(0);
                }
            } catch (Exception e) { TrackerException.report(e); }

            // Dropping pending callbacks and quitting the looper lets Looper.loop in
            // ConfigThread.run return, so the thread ends.
            handler.removeCallbacks(this);
            final Looper looper = Looper.myLooper();
            if (looper != null) looper.quit();
        }
    }
}

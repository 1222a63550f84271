/*
 * Stand-in for the dispatcher's scheduled flush: drops the queued events that have gone stale, so that the next
 * event schedules a flush again.
 */
package com.ixdenor.analytics.mobile.ogury;

final class FlushTask implements Runnable {

    private final EventDispatcher dispatcher;

    FlushTask(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        EventDispatcher.pruneEvents();
        dispatcher.flushScheduled.set(false);
    }
}

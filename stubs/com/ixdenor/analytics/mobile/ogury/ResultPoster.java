/*
 * Stand-in for the hand-over of a fetched configuration, on the main thread, to the refresh's listener.
 */
package com.ixdenor.analytics.mobile.ogury;

final class ResultPoster implements Runnable {

    private final EventDispatcher.RefreshTask task;

    private final ConfigResponse config;

    ResultPoster(EventDispatcher.RefreshTask task, ConfigResponse config) {
        this.task = task;
        this.config = config;
    }

    @Override
    public void run() {
        try {
            task.listener.onConfigLoaded(config);
        } catch (TrackerException e) {
            TrackerException.report(e);
        }
    }
}

/*
 * Stand-in for the SDK's periodic cleanup of the ad cache: it drops the expired ads and comes back while ads remain.
 */
package io.presage;

public final class CleanupRunnable implements Runnable {
    public static final CleanupRunnable INSTANCE = new CleanupRunnable();

    private CleanupRunnable() {
    }

    @Override
    public void run() {
        AdCache.expireEntries();
        AdCache.cleanupNow();
    }
}

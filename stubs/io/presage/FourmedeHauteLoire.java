/*
 * Stand-in for the SDK's remote config as FourmedeRochefort parses it. The sync reads the retry delay a(long), the sync
 * interval b(long), the daily maximum of requests a(int) and whether to sync g(boolean); the other values are kept for
 * the ad part of the SDK.
 */
package io.presage;

public final class FourmedeHauteLoire implements Gaperon {
    private long retryDelay;
    private long syncInterval;
    private int maxRequests;
    private boolean syncEnabled;
    private long c;
    private long d;
    private long e;
    private int b;
    private String a;
    private boolean f;
    private final boolean[] flags = new boolean[5];

    public void a(long retryDelay) {
        this.retryDelay = retryDelay;
    }

    public void b(long syncInterval) {
        this.syncInterval = syncInterval;
    }

    public void c(long value) {
        this.c = value;
    }

    public void d(long value) {
        this.d = value;
    }

    public void e(long value) {
        this.e = value;
    }

    public void a(int maxRequests) {
        this.maxRequests = maxRequests;
    }

    public void b(int value) {
        this.b = value;
    }

    public void a(String value) {
        this.a = value;
    }

    public void f(boolean value) {
        this.f = value;
    }

    public void g(boolean syncEnabled) {
        this.syncEnabled = syncEnabled;
    }

    public void a(boolean flag) {
        flags[0] = flag;
    }

    public void b(boolean flag) {
        flags[1] = flag;
    }

    public void c(boolean flag) {
        flags[2] = flag;
    }

    public void d(boolean flag) {
        flags[3] = flag;
    }

    public void e(boolean flag) {
        flags[4] = flag;
    }

    public long getRetryDelay() {
        return retryDelay;
    }

    public long getSyncInterval() {
        return syncInterval;
    }

    public int getMaxRequests() {
        return maxRequests;
    }

    public boolean isSyncEnabled() {
        return syncEnabled;
    }
}

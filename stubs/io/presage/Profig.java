/*
 * Stand-in for the SDK's remote config as ProfigParser parses it. The sync reads the retry delay a(long), the sync
 * interval b(long), the daily maximum of requests a(int) and whether to sync g(boolean); the other values are kept for
 * the ad part of the SDK: each getter reads the value that the setter of its letter or of its SdkConfig role sets
 * (isInterstitialEnabled() whether interstitials are on, b(boolean); the close button a(boolean), finishing on back
 * c(boolean), preloading d(boolean), the overlay's setting a(String), the cache size b(int) and the cache lifetime
 * d(long)).
 */
package io.presage;

public final class Profig implements ProfigResponse, SdkConfig {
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

    public boolean isInterstitialEnabled() {
        return flags[1];
    }

    @Override
    public boolean isCanClose() {
        return flags[0];
    }

    @Override
    public boolean isFinishOnBack() {
        return flags[2];
    }

    @Override
    public boolean isPreloadEnabled() {
        return flags[3];
    }

    @Override
    public String getOverlayConfig() {
        return a;
    }

    @Override
    public int getCacheSize() {
        return b;
    }

    @Override
    public long getCacheTtl() {
        return d;
    }
}

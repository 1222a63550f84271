/*
 * Stand-in for the SDK's run state, one per application context: whether it was started and what it runs with, and the
 * upload settings that its server would give (uploadUrls, connected, allowed: unset until whoever runs it sets them).
 * sendCached has the uploader send the cached files; errors go to CacheUploader.reportError.
 */
package io.presage.core;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ReadyState {

    private static ReadyState instance;

    public interface Listener {

        void onReady();
    }

    final AtomicBoolean started = new AtomicBoolean(false);

    final Context context;

    Listener listener;

    CacheStore cacheStore;

    RunnerSet runners;

    StorageFiles storageFiles;

    String uploadUrls;

    boolean connected;

    boolean allowed;

    private ReadyState(Context context) {
        this.context = context;
    }

    static synchronized ReadyState getInstance(Context context) {
        if (instance == null || instance.context != context) {
            instance = new ReadyState(context);
        }
        return instance;
    }

    void sendCached() {
        if (CacheUploader.instance != null) {
            CacheUploader.acquire(CacheUploader.instance);
        }
    }

    void handleError(Exception e) {
        reportError(e, 1);
    }

    void reportError(Exception e, int skipMethods) {
        CacheUploader.reportError(e, skipMethods);
    }
}

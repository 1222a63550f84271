/*
 * Keeps prepared ad web views in a static, insertion-ordered map keyed by ad id, so a later
 * display can take a view that is already loaded. Each put first prunes entries whose listener
 * reference has been cleared and restarts a single delayed cleanup on the main looper.
 * expireEntries drops entries older than the configured TTL and notifies the event bus and the
 * listener. take hands a view out once, and removeByKey and removeByListener evict entries on
 * demand. All state is static and shared by every caller.
 */
package io.presage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

@SuppressLint("StaticFieldLeak")
public final class AdCache {

    /**
     * Single instance; every field and method is static, so this instance holds no state of its
     * own.
     */
    public static final AdCache INSTANCE = new AdCache();

    /**
     * Keys come from getAdData().getId(); the synchronized wrapper guards single calls such as
     * put, get and remove.
     */
    private static final Map<String, CacheEntry> entries =
            Collections.synchronizedMap(new LinkedHashMap<String, CacheEntry>());
    /**
     * The handler is bound to the main looper, so the delayed cleanup task runs on the UI thread.
     */
    private static Handler cleanupHandler = new Handler(Looper.getMainLooper());
    private static final Runnable cleanupTask = CleanupRunnable.INSTANCE;
    /**
     * Stays null until a loaded config reports a positive cache size; once set, it is never read
     * again from the config.
     */
    private static Integer sdkCacheSize;
    private static ConfigProvider cacheConfig = ConfigProvider.INSTANCE;

    private AdCache() {
    }

    /**
     * The walk goes through the iterator so that entries can be removed during it. For each
     * expired entry, this posts an AdWebViewEvent with its ad data and calls onAdExpired if the
     * listener is still reachable.
     */
    public static void expireEntries() {
        Iterator<Map.Entry<String, CacheEntry>> iterator = entries.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, CacheEntry> entry = iterator.next();
            if (isExpired(entry.getValue())) {
                iterator.remove();
                EventBus.send(new AdWebViewEvent(StringDecoder.decode(""), entry.getValue().getAdData()));
                // The listener is held through a reference whose get() can return null, which is
                // why it is checked.
                AdListener listener = entry.getValue().getListener().get();
                if (listener != null) {
                    listener.onAdExpired();
                }
            }
        }
    }

    /**
     * The size is read before the map changes. Pruning and rescheduling happen before the new
     * entry is stored, so the prune never drops it. A second put with the same ad id replaces the
     * earlier entry.
     */
    public static void put(CacheEntry entry) {
        updateSize(entry);
        scheduleCleanup(true);
        entries.put(entry.getAdData().getId(), entry);

        StringBuilder sb = new StringBuilder(StringDecoder.decode(""));
        sb.append(entries.size());
    }

    /**
     * Evicts every entry whose listener equals the given one, without calling any listener.
     */
    public static void removeByListener(AdListener listener) {
        Iterator<Map.Entry<String, CacheEntry>> iterator = entries.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, CacheEntry> entry = iterator.next();
            if (Checks.areEqual(entry.getValue().getListener().get(), listener)) {
                iterator.remove();
            }
        }
    }

    /**
     * Unlike removeByListener, removal by ad id tells the entry's listener through onAdRemoved.
     */
    public static void removeByKey(String key) {
        Iterator<Map.Entry<String, CacheEntry>> iterator = entries.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, CacheEntry> entry = iterator.next();
            if (Checks.areEqual(entry.getKey(), key)) {
                iterator.remove();
                AdListener listener = entry.getValue().getListener().get();
                if (listener != null) {
                    listener.onAdRemoved(entry.getValue().getAdData());
                }
            }
        }
    }

    /**
     * Entries with a cleared listener are removed first. The cleanup is then re-posted 1,200,000
     * ms (20 minutes) ahead, unless shouldRemove is false and the map is now empty; in that case
     * nothing is cancelled or posted.
     */
    private static void scheduleCleanup(boolean shouldRemove) {
        StringBuilder sb = new StringBuilder(StringDecoder.decode(""));
        sb.append(entries.size());
        Iterator<Map.Entry<String, CacheEntry>> iterator = entries.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, CacheEntry> entry = iterator.next();
            if (entry.getValue().getListener().get() == null) {
                iterator.remove();
            }
        }

        if (shouldRemove || !entries.isEmpty()) {
            // Passing null clears every pending post on this handler, so only one cleanup is
            // queued at a time.
            cleanupHandler.removeCallbacksAndMessages(null);
            cleanupHandler.postDelayed(cleanupTask, 1200000);
        }
        StringBuilder sb1 = new StringBuilder(StringDecoder.decode(""));
        sb1.append(entries.size());
    }

    /**
     * Removes the entry as well, so each cached view is returned at most once. Returns null when
     * the key is absent.
     */
    public static AdWebView take(String key) {
        AdWebView webView = null;
        if (entries.containsKey(key)) {
            CacheEntry entry = entries.get(key);
            if (entry != null) {
                webView = entry.getWebView();
            }
            entries.remove(key);
        }
        return webView;
    }

    /**
     * Prunes entries with cleared listeners; the cleanup timer is restarted only if entries
     * remain.
     */
    public static final void cleanupNow() {
        scheduleCleanup(false);
    }

    /**
     * The config is loaded only while no size is cached. The entry's web view supplies the
     * Context.
     */
    private static void updateSize(CacheEntry entry) {
        if (sdkCacheSize != null) {
            return;
        }
        Context ctx = entry.getWebView().getContext();
        SdkConfig sdkConfig = ConfigProvider.load(ctx);
        if (sdkConfig != null) {
            if (sdkConfig.getCacheSize() > 0) {
                sdkCacheSize = sdkConfig.getCacheSize();
            } else {
                sdkCacheSize = null;
            }
        }
    }

    /**
     * Example: with a TTL of 600000 ms, an entry stamped 700000 ms ago is expired. If no config
     * loads, no entry ever expires.
     */
    private static boolean isExpired(CacheEntry entry) {
        Context ctx = entry.getWebView().getContext();
        SdkConfig config = ConfigProvider.load(ctx);
        long delta = System.currentTimeMillis() - entry.getTimestamp();

        return config != null && (delta > config.getCacheTtl());
    }
}

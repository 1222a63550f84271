/*
 * Stand-in for the SDK's entry of the ad cache (named VieuxLille too by WebViewController: it is pointed here): the
 * loaded web view of an ad, its owner and the time it was cached.
 */
package io.presage;

import java.lang.ref.WeakReference;

public final class CacheEntry {
    private final WeakReference<AdListener> listener;
    private final AdWebView webView;
    private final AdData adData;
    private final long timestamp = System.currentTimeMillis();

    public CacheEntry(WeakReference<AdListener> listener, AdWebView webView, AdData adData) {
        this.listener = listener;
        this.webView = webView;
        this.adData = adData;
    }

    public WeakReference<AdListener> getListener() {
        return listener;
    }

    public AdWebView getWebView() {
        return webView;
    }

    public AdData getAdData() {
        return adData;
    }

    public long getTimestamp() {
        return timestamp;
    }
}

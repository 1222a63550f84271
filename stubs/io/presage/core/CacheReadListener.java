/*
 * Stand-in for the SDK's end of a cache read: the text read becomes the store's data and the store's loading ends.
 */
package io.presage.core;

public final class CacheReadListener {

    private final CacheStore store;

    public CacheReadListener(CacheStore store) {
        this.store = store;
    }

    void onRead(String data) {
        store.data = data;
        store.finishLoading();
    }
}

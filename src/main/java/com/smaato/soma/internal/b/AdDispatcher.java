/*
 * Delivers each received ad to every registered AdListener on the main thread: dispatch posts a
 * Runnable to the main looper, which calls onReceiveAd in the order the listeners were added.
 */
package com.smaato.soma.internal.b;

import android.os.Handler;
import android.os.Looper;

import com.smaato.soma.AdDownloader;
import com.smaato.soma.AdListener;
import com.smaato.soma.ReceivedAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class AdDispatcher {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Synchronized, so addListener and clear can be called from any thread; a call made while a
     * dispatch is iterating waits until the iteration ends.
     */
    private final List<AdListener> listeners = Collections.synchronizedList(new ArrayList());

    public void clear() {
        this.listeners.clear();
    }

    public void addListener(AdListener listener) {
        this.listeners.add(listener);
    }

    public void dispatch(final AdDownloader downloader, final ReceivedAd banner) {
        // The list is read when the Runnable runs, not when dispatch is called, so a clear() in
        // between means no listener is told.
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Iterating a synchronized list requires holding its lock.
                synchronized (listeners) {
                    Iterator<AdListener> it = listeners.iterator();
                    while (it.hasNext()) {
                        it.next().onReceiveAd(downloader, banner);
                    }
                }
            }
        });
    }
}

/*
 * Stand-in for the ad SDK's ad downloader: it takes the loader's answer (internal.e.AdLoadListener) and hands it, with
 * itself as the source, to the ad-received fan-out (internal.b.AdDispatcher).
 */
package com.smaato.soma;

public class AdDownloader implements com.smaato.soma.internal.e.AdLoadListener {
    private final com.smaato.soma.internal.b.AdDispatcher dispatcher;

    public AdDownloader(com.smaato.soma.internal.b.AdDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onAdLoaded(ReceivedAd ad) {
        dispatcher.dispatch(this, ad);
    }
}

/*
 * Stand-in for the ad SDK's ad listener: told of each ad received.
 */
package com.smaato.soma;

public interface AdListener {
    void onReceiveAd(AdDownloader downloader, ReceivedAd banner);
}

/*
 * Stand-in for the ad SDK's ad listener: told of each ad received.
 */
package com.smaato.soma;

public interface e {
    void onReceiveAd(d downloader, q banner);
}

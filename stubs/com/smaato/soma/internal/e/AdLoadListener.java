/*
 * Stand-in for the ad SDK's loader listener: told of the ad that a load answered.
 */
package com.smaato.soma.internal.e;

import com.smaato.soma.ReceivedAd;

public interface AdLoadListener {
    void onAdLoaded(ReceivedAd ad);
}

/*
 * Stand-in for the ad SDK's ad loader interface: a listener for the answer, and a load of an ad URL.
 */
package com.smaato.soma.internal.requests;

import com.smaato.soma.exception.BannerHttpRequestFailed;

import java.net.URL;

public interface AdLoader {
    void setListener(com.smaato.soma.internal.e.AdLoadListener listener);

    boolean load(URL url) throws BannerHttpRequestFailed;
}

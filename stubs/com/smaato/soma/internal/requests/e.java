/*
 * Stand-in for the ad SDK's ad loader interface: a listener for the answer, and a load of an ad URL.
 */
package com.smaato.soma.internal.requests;

import com.smaato.soma.exception.BannerHttpRequestFailed;

import java.net.URL;

public interface e {
    void a(com.smaato.soma.internal.e.a listener);

    boolean b(URL url) throws BannerHttpRequestFailed;
}

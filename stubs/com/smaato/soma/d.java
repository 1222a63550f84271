/*
 * Stand-in for the ad SDK's ad downloader: it takes the loader's answer (internal.e.a) and hands it, with itself as
 * the source, to the ad-received fan-out (internal.b.a).
 */
package com.smaato.soma;

public class d implements com.smaato.soma.internal.e.a {
    private final com.smaato.soma.internal.b.a listeners;

    public d(com.smaato.soma.internal.b.a listeners) {
        this.listeners = listeners;
    }

    @Override
    public void a(q response) {
        listeners.a(this, response);
    }
}

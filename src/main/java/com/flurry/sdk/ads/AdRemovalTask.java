/*
 * A task whose a() passes the listener's manager and the event's c to fq.removeAd; nothing is
 * removed until the task runs.
 */
package com.flurry.sdk.ads;

// Takes an ad that dropped its unit out of the ad object manager.
final class AdRemovalTask extends dg {
    final AdUnitDropListener listener;
    final fs event;

    AdRemovalTask(AdUnitDropListener listener, fs event) {
        this.listener = listener;
        this.event = event;
    }

    @Override
    public final void a() {
        fq.removeAd(this.listener.manager, this.event.c);
    }
}

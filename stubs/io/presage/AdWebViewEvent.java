/*
 * Stand-in for the SDK's event of an ad's web view (loaded, failed, evicted; named AdEvictedEvent too by AdCache: it is
 * pointed here): its name and the ad.
 */
package io.presage;

public final class AdWebViewEvent implements SdkEvent {
    private final String name;
    private final AdData ad;

    public AdWebViewEvent(String name, AdData ad) {
        this.name = name;
        this.ad = ad;
    }

    @Override
    public String toString() {
        return name + " " + ad.getId();
    }
}

/*
 * Stand-in for the SDK's event of an ad's web view (loaded, failed, evicted; named AdEvictedEvent too by AdCache: it is
 * pointed here): its name and the ad.
 */
package io.presage;

public final class Bethmale implements VacherinSuisse {
    private final String name;
    private final BriedeMelun ad;

    public Bethmale(String name, BriedeMelun ad) {
        this.name = name;
        this.ad = ad;
    }

    @Override
    public String toString() {
        return name + " " + ad.getId();
    }
}

/*
 * Stand-in for the SDK's event of an ad request or display: its name.
 */
package io.presage;

public final class Abondance implements VacherinSuisse {
    private final String name;

    public Abondance(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

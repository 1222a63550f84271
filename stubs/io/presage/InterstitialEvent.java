/*
 * Stand-in for the SDK's event of an ad request or display: its name.
 */
package io.presage;

public final class InterstitialEvent implements SdkEvent {
    private final String name;

    public InterstitialEvent(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

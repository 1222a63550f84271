/*
 * Stand-in for the SDK's answer of the remote-config server that brings nothing new.
 */
package io.presage;

public final class FourmedAmbertBio implements Gaperon {
    public static final FourmedAmbertBio a = new FourmedAmbertBio();

    private FourmedAmbertBio() {
    }
}

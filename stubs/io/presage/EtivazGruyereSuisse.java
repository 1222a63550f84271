/*
 * Stand-in for the SDK's answer of the remote-config server that asks for a new sync at once.
 */
package io.presage;

public final class EtivazGruyereSuisse implements Gaperon {
    public static final EtivazGruyereSuisse a = new EtivazGruyereSuisse();

    private EtivazGruyereSuisse() {
    }
}

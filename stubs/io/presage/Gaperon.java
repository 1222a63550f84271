/*
 * Stand-in for the SDK's answer of the remote-config server: a new config (FourmedeHauteLoire), a request to sync again
 * at once (EtivazGruyereSuisse) or nothing new (FourmedAmbertBio).
 */
package io.presage;

public interface Gaperon {
}

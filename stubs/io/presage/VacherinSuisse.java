/*
 * Stand-in for the SDK's event, as AbbayedeCiteauxentiere sends it.
 */
package io.presage;

public interface VacherinSuisse {
}

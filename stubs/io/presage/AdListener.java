/*
 * Stand-in for the SDK's listener of cached ads (named d too by InterstitialController: it is pointed here): an ad
 * that expired in the cache, or one that was removed from it.
 */
package io.presage;

public interface AdListener {

    void onAdExpired();

    void onAdRemoved(AdData ad);
}

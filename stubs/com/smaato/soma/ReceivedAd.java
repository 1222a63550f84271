/*
 * Stand-in for the ad SDK's received-ad type (internal.AdResponse is the one kind there is here).
 */
package com.smaato.soma;

public interface ReceivedAd {
}

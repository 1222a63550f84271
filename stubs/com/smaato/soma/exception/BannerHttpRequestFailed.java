/*
 * Stand-in for the ad SDK's failed ad request.
 */
package com.smaato.soma.exception;

public class BannerHttpRequestFailed extends Exception {
}

/*
 * Stand-in for the SDK's ad request parameters: the request key and the ad unit.
 */
package io.presage;

public final class AdRequestParams {
    final String requestKey;
    final String adUnitId;

    public AdRequestParams(String requestKey, String adUnitId) {
        this.requestKey = requestKey;
        this.adUnitId = adUnitId;
    }
}

/* Stand-in for MoPub's error codes (see MoPub). */
package com.mopub.mobileads;

public enum MoPubErrorCode {
    /**
     * Only NO_FILL here; MoPub defines many more error codes.
     */
    NO_FILL
}

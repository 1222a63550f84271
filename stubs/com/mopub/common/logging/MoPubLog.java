/* Stand-in for MoPub's log levels (see MoPub). */
package com.mopub.common.logging;

public class MoPubLog {
    public enum LogLevel {
        /**
         * Only NONE here; MoPub's LogLevel also has DEBUG and INFO.
         */
        NONE
    }
}

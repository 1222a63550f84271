/* Stand-in for MoPub's initialisation callback (see MoPub). */
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}

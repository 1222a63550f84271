/*
 * Stand-in for the SDK's connectivity check.
 */
package io.presage;

import android.content.Context;

public interface ConnectivityCheck {
    boolean isConnected(Context context);
}

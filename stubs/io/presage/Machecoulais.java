/*
 * Stand-in for the SDK's connectivity check.
 */
package io.presage;

import android.content.Context;

public interface Machecoulais {
    boolean isConnected(Context context);
}

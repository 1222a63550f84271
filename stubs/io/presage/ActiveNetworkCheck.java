/*
 * Stand-in for the SDK's connectivity check: whether the active network is connected.
 */
package io.presage;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class ActiveNetworkCheck implements ConnectivityCheck {

    @Override
    public boolean isConnected(Context context) {
        NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}

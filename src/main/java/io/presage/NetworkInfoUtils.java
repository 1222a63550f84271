/*
 * Wraps ConnectivityManager: one helper returns the active network after a permission check, and
 * two others turn it into connectivity answers.
 */
package io.presage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;
import io.presage.core.PermissionChecker;
import kotlin.TypeCastException;

public final class NetworkInfoUtils {
    /**
     * Returns null when PermissionChecker denies the permission and also when the system reports
     * no active network; a missing service throws TypeCastException instead.
     */
    @SuppressLint({"MissingPermission"})
    public static final NetworkInfo a(Context context) {
        NetworkInfo networkInfo = null;
        if (PermissionChecker.hasPermission(context, StringDecoder.decode(""))) {
            Object systemService = context.getSystemService(StringDecoder.decode(""));
            if (systemService == null) {
                throw new TypeCastException(StringDecoder.decode(""));
            }
            networkInfo = ((ConnectivityManager) systemService).getActiveNetworkInfo();
        }
        return networkInfo;
    }

    /**
     * True only for a connected Wi-Fi network; the argument must be non-null.
     */
    public static final boolean a(NetworkInfo networkInfo) {
        return networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static final boolean b(Context context) {
        NetworkInfo networkInfo = a(context);
        // A null network, from a denied permission or from no active network, counts as not
        // connected.
        return networkInfo != null ? networkInfo.isConnected() : false;
    }
}

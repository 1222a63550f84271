package io.presage.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

public final class NetworkUtils {

    public static String getSystemProperty() {
        return System.getProperty(systemPropertyName);
    }

    @SuppressWarnings("deprecation")
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
        if (Build.VERSION.SDK_INT >= 23) {
            Network network = mgr.getActiveNetwork();
            if (network == null) {
                return false;
            }
            NetworkCapabilities cap = mgr.getNetworkCapabilities(network);
            if (cap == null) {
                return false;
            }
            return cap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
        } else {
            NetworkInfo info = mgr.getActiveNetworkInfo();
            if (info == null) {
                return false;
            }
            return info.getType() == ConnectivityManager.TYPE_WIFI;
        }
    }

    // True when connected over Wi-Fi or a cellular network
    @SuppressWarnings("deprecation")
    public static boolean isMobileConnected(Context context) {
        if (isWifiConnected(context)) {
            return true;
        }
        ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
        boolean isMobileConn;
        if (Build.VERSION.SDK_INT >= 23) {
            NetworkCapabilities cap = mgr.getNetworkCapabilities(mgr.getActiveNetwork());
            isMobileConn = cap != null && cap.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
        } else {
            NetworkInfo info = mgr.getActiveNetworkInfo();
            isMobileConn = info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
        }
        if (!isMobileConn) {
            return false;
        }
        return true;
    }

    @SuppressWarnings("deprecation")
    public static String getNetworkName(Context context) {
        ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
        NetworkInfo info = mgr.getActiveNetworkInfo();
        if (info == null) {
            return defaultNetworkName;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            Network network = mgr.getActiveNetwork();
            if (network == null) {
                return defaultNetworkName;
            }
            NetworkCapabilities cap = mgr.getNetworkCapabilities(network);
            if (cap == null) {
                return defaultNetworkName;
            }
            if (cap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return info.getTypeName();
            }
            if (cap.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return info.getTypeName() + StringDecoder.decode("") + info.getSubtypeName();
            }
            return info.getTypeName();
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return info.getTypeName();
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return info.getTypeName() + StringDecoder.decode("") + info.getSubtypeName();
        }
        return info.getTypeName();
    }

    @SuppressWarnings("deprecation")
    public static String getNetworkType(Context context) {
        ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
        NetworkInfo info = mgr.getActiveNetworkInfo();
        if (info == null) {
            return defaultNetworkSubtype;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            Network network = mgr.getActiveNetwork();
            if (network == null) {
                return defaultNetworkSubtype;
            }
            NetworkCapabilities cap = mgr.getNetworkCapabilities(network);
            if (cap == null) {
                return defaultNetworkSubtype;
            }
            if (cap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return info.getTypeName();
            }
            if (cap.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return info.getSubtypeName();
            }
            return info.getTypeName();
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return info.getTypeName();
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return info.getSubtypeName();
        }
        return info.getTypeName();
    }

    private static final String defaultNetworkName = StringConstants.DecodedStringTripleAlt.value2;
    private static final String defaultNetworkSubtype = StringConstants.DecodedStringTripleAlt.value1;
    private static final String systemPropertyName = StringConstants.DecodedStringTripleAlt.value3;
}

/*
 * Reports whether the active network is connected or still connecting; having no active network
 * counts as offline.
 */
package com.aldevio.avid.library.adcolony.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

public class NetworkUtil {
    public static boolean isNetworkConnected(Context ctx) {
        final ConnectivityManager conn = (ConnectivityManager) ctx
                .getSystemService(StringDecoder.decode(""));
        final NetworkInfo activeNetworkInfo = conn.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}

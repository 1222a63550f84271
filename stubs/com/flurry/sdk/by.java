// Stand-in for the analytics SDK's network state: whether a network is up, kept by a connectivity
// receiver that sends bx on each change; and the session kind of a crash report (a.a).
package com.flurry.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

final class by {
    private static by b;
    volatile boolean c = d();

    static synchronized by a() {
        if (b == null) {
            b = new by();
            ck.a().a.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (b.c != d()) {
                        b.c = !b.c;
                        cw.a().a(new bx(b.c));
                    }
                }
            }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        return b;
    }

    private static boolean d() {
        NetworkInfo network = ((ConnectivityManager) ck.a().a.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    static final class a {
        static final int a = 1;
    }
}

// Stand-ins for the analytics SDK's device and app facts: device id (cb), location (bw), install time (cl),
// app version (ej), network type (ek), files (el, ep, et), URL check (er), hardware (bz), locale (bv),
// origins (cm), carrier (da) and process uptime (y).
package com.flurry.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.webkit.URLUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

final class cb {
    private static final cb b = new cb();

    static cb a() {
        return b;
    }

    String e() {
        return a(ck.a().a);
    }

    static String c() {
        return b.e();
    }

    static String a(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }
}

final class bw {
    private static final bw a = new bw();

    static bw a() {
        return a;
    }

    Location g() {
        try {
            LocationManager manager = (LocationManager) ck.a().a.getSystemService(Context.LOCATION_SERVICE);
            return manager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
        } catch (Exception e) {
            return null;
        }
    }

    // decimals kept of a session report's location (all) and of a config request's
    static int c() {
        return -1;
    }

    static int d() {
        return 3;
    }
}

final class cl {
    static long b() {
        try {
            return ck.a().a.getPackageManager().getPackageInfo(ck.a().a.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}

final class ej {
    static String a(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    static String b(Context context) {
        try {
            return Integer.toString(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

final class ek {
    static int a() {
        NetworkInfo network = ((ConnectivityManager) ck.a().a.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null ? network.getType() : -1;
    }
}

final class el {
    static List<String> a(File directory, Pattern pattern) {
        List<String> names = new ArrayList<>();
        String[] all = directory.list();
        for (String name : all != null ? all : new String[0]) {
            if (pattern.matcher(name).matches()) {
                names.add(name);
            }
        }
        return names;
    }

    static String c(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()));
        } catch (Exception e) {
            return null;
        }
    }
}

// A leftover crash file "<start>-<time>" and its data file "<start>-<time>.data".
final class ep {
    final byte i;

    private ep(byte kind) {
        this.i = kind;
    }

    static ep a(Context context) {
        return new ep((byte) ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? 1 : 0));
    }

    static String a(File directory, String name) {
        return new File(directory, name + ".data").exists() ? name + ".data" : null;
    }

    static String a(String dataName) {
        return dataName.split("[-.]")[0];
    }

    static String b(String dataName) {
        String[] parts = dataName.split("[-.]");
        return parts.length > 1 ? parts[1] : null;
    }

    // report kinds: crash (a), foreground (b) and background (d) session
    enum a {
        a, b, d;
        final byte e = (byte) ordinal();
    }
}

final class es {
    final String a;

    es(String line) {
        this.a = line;
    }
}

final class et {
    private final File a;

    et(File file) {
        this.a = file;
    }

    List<es> a() {
        List<es> records = new ArrayList<>();
        String text = el.c(this.a);
        for (String line : text != null ? text.split("\n") : new String[0]) {
            records.add(new es(line));
        }
        return records;
    }
}

final class er {
    static boolean a(String url) {
        return URLUtil.isNetworkUrl(url);
    }
}

final class bz {
    private static final bz a = new bz();

    static bz a() {
        return a;
    }

    static String c() {
        return Build.HARDWARE;
    }

    static String d() {
        return System.getProperty("os.version");
    }
}

final class bv {
    static void a() {
    }

    static String b() {
        return Locale.getDefault().toString();
    }
}

final class cm {
    private static final cm a = new cm();
    private final Map<String, String> b = new HashMap<>();

    static cm a() {
        return a;
    }

    Map<String, String> c() {
        return new HashMap<>(this.b);
    }
}

final class da {
    private static da a;
    final boolean b = ck.a().a.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);

    static synchronized da a() {
        if (a == null) {
            a = new da();
        }
        return a;
    }

    String b() {
        TelephonyManager telephony = (TelephonyManager) ck.a().a.getSystemService(Context.TELEPHONY_SERVICE);
        return telephony != null ? telephony.getNetworkOperatorName() : null;
    }
}

final class y {
    private final long a = SystemClock.elapsedRealtime();

    long a() {
        return SystemClock.elapsedRealtime() - this.a;
    }
}

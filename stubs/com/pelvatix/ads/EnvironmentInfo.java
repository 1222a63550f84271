/*
 * Stand-in for the ad SDK's environment collector: device, display and camera facts read from the platform;
 * no connection or advertising-id info (b() and c() answer null) and no location.
 */
package com.pelvatix.ads;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class EnvironmentInfo {
    private final Context context;

    public EnvironmentInfo(Context context) {
        this.context = context;
    }

    /** Device info. */
    public b a() {
        return new b();
    }

    /** Connection info, null when unknown. */
    public c b() {
        return null;
    }

    /** Advertising-id info, null when unknown. */
    public a c() {
        return null;
    }

    public Location d() {
        return null;
    }

    public enum CameraType { FRONT, BACK }

    public interface a {
        Object a();

        String b();
    }

    public interface c {
        Object a();

        Object b();

        Object c();

        Object d();
    }

    /** Display info: width, height, density dpi and density. */
    public class e {
        private final DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        public int a() { return metrics.widthPixels; }

        public int b() { return metrics.heightPixels; }

        public int c() { return metrics.densityDpi; }

        public float d() { return metrics.density; }
    }

    public class b {
        public Object a() { return null; }

        public Object a(int i) { return null; }

        public e b() { return new e(); }

        public String c() { return Locale.getDefault().getCountry(); }

        public String d() { return Locale.getDefault().getLanguage(); }

        public Object e() { return null; }

        public Object f() { return null; }

        public CameraType[] g() {
            PackageManager pm = context.getPackageManager();
            List<CameraType> types = new ArrayList<>();
            if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) types.add(CameraType.FRONT);
            if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)) types.add(CameraType.BACK);
            return types.toArray(new CameraType[0]);
        }

        public Object h() { return null; }

        public Object i() { return null; }

        public Object j() { return null; }

        public Object k() { return null; }

        public Object l() { return null; }

        public Object m() { return null; }

        public Object n() { return null; }

        public Object o() { return null; }

        public Object q() { return null; }

        public Map<String, ?> r() { return null; }

        public Object s() { return null; }
    }
}

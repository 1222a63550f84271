/*
 * Produces a DeviceIdInfo by trying three sources in turn: the advertising id from
 * AdvertisingIdClient, then an id and flag from Settings.Secure, then a UUID hashed from the first
 * install time of a chosen system app. Each failure, whether a thrown exception or a null id,
 * drops to the next source. The last step does not throw, because its helpers catch their own
 * errors. The third DeviceIdInfo argument is true only for the hashed fallback.
 */
package io.presage;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

public final class DeviceIdProvider {
    public static final DeviceIdProvider INSTANCE = new DeviceIdProvider();
    public static DeviceIdInfo getIdInfo(Context context) {
        try {
            AdvertisingInfo advertisingInfo = AdvertisingIdClient.instance.fetchAdvertisingInfo(context);
            String id = advertisingInfo.getId();
            if (id != null) {
                // The second argument is the inverse of the limit-tracking flag, so a device with
                // limited tracking gives false.
                return new DeviceIdInfo(id, !advertisingInfo.isLimitAdTrackingEnabled(), false);
            }
            throw new IllegalStateException(StringDecoder.decode(""));
        } catch (Exception e) {
            try {
                return getSettingsId(context);
            } catch (Exception e2) {
                return new DeviceIdInfo(getFallbackId(context), true, true);
            }
        }
    }

    private DeviceIdProvider() {
    }

    private static DeviceIdInfo getSettingsId(Context context) throws Exception {
        ContentResolver contentResolver = context.getContentResolver();
        String id = Settings.Secure.getString(contentResolver, StringDecoder.decode(""));
        // getInt without a default throws when the setting is absent, which sends getIdInfo on to
        // the hashed fallback; a stored value of 0 makes the second argument true.
        boolean optOut = Settings.Secure.getInt(contentResolver, StringDecoder.decode("")) == 0;
        if (id != null) {
            return new DeviceIdInfo(id, optOut, false);
        }
        throw new IllegalStateException(StringDecoder.decode(""));
    }

    /**
     * When no system app is found, this returns the constant from StringDecoder; otherwise it
     * returns the hash of that app's install time.
     */
    private static String getFallbackId(Context context) {
        ApplicationInfo info = findAppInfo(context);
        if (info == null) {
            return StringDecoder.decode("");
        }
        return hashInstallTime(context, info);
    }

    private static ApplicationInfo findAppInfo(Context context) {
        try {
            // Any exception while scanning yields null; this includes get(0) on a filtered list
            // that holds no system apps.
            return findSystemApp(context);
        } catch (Exception e) {
            return null;
        }
    }

    // First system app by package name
    private static ApplicationInfo findSystemApp(Context context) {
        PackageManager packageManager;
        if (context != null && (packageManager = context.getPackageManager()) != null) {
            List installedApplications = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
            ArrayList arrayList = new ArrayList();
            if (installedApplications.size() == 0) {
                return null;
            }
            Checks.checkNotNull(installedApplications, StringDecoder.decode(""));
            int i = 0;
            while (i < installedApplications.size()) {
                ApplicationInfo applicationInfo = (ApplicationInfo) installedApplications.get(i);
                boolean isSystemApp = (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                // Skipping null package names keeps the comparator from calling compareTo on null.
                if (isSystemApp && applicationInfo.packageName != null) {
                    arrayList.add(applicationInfo);
                }
                i++;
            }
            // Sorting makes the pick independent of the order PackageManager returns; with
            // String.compareTo, "android" comes before "com.android.phone" because 'a' precedes
            // 'c'.
            ListSorter.sort(arrayList, PackageNameComparator.INSTANCE);
            return (ApplicationInfo) arrayList.get(0);
        }
        return null;
    }

    private static String hashInstallTime(Context context, ApplicationInfo applicationInfo) {
        long firstInstallTime;
        try {
            firstInstallTime = context.getPackageManager().getPackageInfo(applicationInfo.packageName, 128).firstInstallTime;
        } catch (Exception e) {
            // If the package lookup fails, the constant from StringDecoder is returned instead of
            // a hash.
            return StringDecoder.decode("");
        }
        // nameUUIDFromBytes builds an MD5-based type 3 UUID, so the same install time always maps
        // to the same id; a time of 1234, for example, hashes the bytes of "1234" in
        // Encodings.DEFAULT.
        String valueOf = String.valueOf(firstInstallTime);
        Charset charset = Encodings.DEFAULT;
        byte[] bytes = valueOf.getBytes(charset);
        Checks.checkNotNull(bytes, StringDecoder.decode(""));
        return UUID.nameUUIDFromBytes(bytes).toString();
    }

    static final class PackageNameComparator implements Comparator {
        public static final PackageNameComparator INSTANCE = new PackageNameComparator();

        private static int compareByPackage(ApplicationInfo applicationInfo, ApplicationInfo applicationInfo2) {
            String str = applicationInfo.packageName;
            String str2 = applicationInfo2.packageName;
            Checks.checkNotNull((Object) str2, StringDecoder.decode(""));
            // Ordering is lexicographic by UTF-16 code unit, so uppercase letters sort before
            // lowercase ones.
            return str.compareTo(str2);
        }

        @Override
        public int compare(Object obj, Object obj2) {
            return compareByPackage((ApplicationInfo) obj, (ApplicationInfo) obj2);
        }
    }
}

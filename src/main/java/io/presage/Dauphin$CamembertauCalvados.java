package io.presage;

import android.content.pm.ApplicationInfo;

import java.util.Comparator;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

final class Dauphin$CamembertauCalvados<T> implements Comparator {
    public static final Dauphin$CamembertauCalvados INSTANCE = new Dauphin$CamembertauCalvados();

    private static int compareByPackage(ApplicationInfo applicationInfo, ApplicationInfo applicationInfo2) {
        String str = applicationInfo.packageName;
        String str2 = applicationInfo2.packageName;
        Checks.checkNotNull((Object) str2, StringDecoder.decode(""));
        return str.compareTo(str2);
    }

    @Override
    public int compare(Object obj, Object obj2) {
        return compareByPackage((ApplicationInfo) obj, (ApplicationInfo) obj2);
    }
}

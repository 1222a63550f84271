package io.presage.core;

import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

public final class AppStandbyUtils {
    public static int getAppStandbyBucket(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return APP_STANDBY_BUCKET_UNKNOWN;
        }
        final UsageStatsManager usageManager =
                (UsageStatsManager) context.getSystemService(StringDecoder.decode(""));
        if (usageManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return usageManager.getAppStandbyBucket();
        } else {
            return APP_STANDBY_BUCKET_UNKNOWN;
        }
    }

    private static final int APP_STANDBY_BUCKET_UNKNOWN = 0;
}

package io.presage.core;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

public final class UnknownSourcesChecker {
    @SuppressWarnings("deprecation")
    public static boolean isUnknownSourcesEnabled(Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean hasInstallPermission = false;
            String permission = StringDecoder.decode("");
            if (PermissionChecker.hasPermission(context, permission)) {
                hasInstallPermission = context.getPackageManager().canRequestPackageInstalls();
            }
            return hasInstallPermission;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final int enabled = Settings.Secure.getInt(context.getContentResolver(),
                    StringDecoder.decode(""),
                    0);
            return enabled == 1;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            final int enabled = Settings.Global.getInt(context.getContentResolver(),
                    StringDecoder.decode(""),
                    0);
            return enabled == 1;
        } else {
            final int enabled = Settings.Secure.getInt(context.getContentResolver(),
                    StringDecoder.decode(""),
                    0);
            return enabled == 1;
        }
    }
}

package io.presage.core;

import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

public final class DeviceStateUtils {

    public static DeviceInfo getDeviceInfo(Context context) {
        String manufacturer = Build.MANUFACTURER;
        String brand = Build.BRAND;
        String model = Build.MODEL;
        String version = Build.VERSION.RELEASE;
        int api = Build.VERSION.SDK_INT;

        String language = System.getProperty(propertyNameOne);

        final WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        final Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        DeviceInfo.DisplayInfo display = new DeviceInfo.DisplayInfo(
                displayMetrics.density,
                Math.min(point.x, point.y),
                Math.max(point.x, point.y));

        String vmVersion = System.getProperty(propertyNameTwo);
        String libraryVersion = System.getProperty(propertyNameThree);
        DeviceInfo.PropertyInfo properties = new DeviceInfo.PropertyInfo(vmVersion, libraryVersion);

        return new DeviceInfo(brand, manufacturer, model, version, api, language, display, properties);
    }

    @SuppressWarnings("deprecation")
    public static boolean isScreenOff(Context context) {
        return !isScreenOn(context);
    }

    @SuppressWarnings("deprecation")
    public static boolean isUserPresent(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(StringDecoder.decode(""));
        if (Build.VERSION.SDK_INT >= 16) {
            return isScreenOn(context) && !km.isKeyguardLocked();
        } else {
            return isScreenOn(context) && !km.inKeyguardRestrictedInputMode();
        }
    }

    @SuppressWarnings("deprecation")
    private static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(StringDecoder.decode(""));
        if (Build.VERSION.SDK_INT >= 20) {
            return pm.isInteractive();
        } else {
            return pm.isScreenOn();
        }
    }

    private static final String propertyNameOne = StringConstants.DecodedStringTripleB.value1;
    private static final String propertyNameTwo = StringConstants.DecodedStringTripleB.value2;
    private static final String propertyNameThree = StringConstants.DecodedStringTripleB.value3;
}

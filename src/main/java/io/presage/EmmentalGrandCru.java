package io.presage;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.io.IOException;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

public final class EmmentalGrandCru {
    public static final EmmentalGrandCru instance = new EmmentalGrandCru();

    private EmmentalGrandCru() {
    }

    public static DelicedesFiouves fetchAdvertisingInfo(Context context) throws Exception {
        checkNotMainThread();
        checkPackageAbsent(context);
        Echourgnacalaliqueurdenoix connection = new Echourgnacalaliqueurdenoix();
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setPackage(StringDecoder.decode(""));
        if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            try {
                Entrammes service = new Entrammes(connection.getBinder());
                return new DelicedesFiouves(service.getId(), service.isLimitAdTrackingEnabled());
            } finally {
                context.unbindService(connection);
            }
        }
        throw new IOException(StringDecoder.decode(""));
    }

    private static void checkNotMainThread() {
        if (Checks.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
    }


    private static void checkPackageAbsent(Context context) {
        if (isPackageMissing(context)) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
    }

    private static boolean isPackageMissing(Context context) {
        try {
            context.getPackageManager().getPackageInfo(StringDecoder.decode(""), 0);
            return false;
        } catch (Exception e) {
            return true;
        }
    }

}

package io.presage;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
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
        Echourgnacalaliqueurdenoix echourgnacalaliqueurdenoix = new Echourgnacalaliqueurdenoix();
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setPackage(StringDecoder.decode(""));
        if (context.bindService(intent, (ServiceConnection) echourgnacalaliqueurdenoix, Context.BIND_AUTO_CREATE)) {
            try {
                Entrammes entrammes = new Entrammes(echourgnacalaliqueurdenoix.getBinder());
                return new DelicedesFiouves(entrammes.getId(), entrammes.isLimitAdTrackingEnabled());
            } finally {
                context.unbindService((ServiceConnection) echourgnacalaliqueurdenoix);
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

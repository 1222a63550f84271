/*
 * Reads an advertising identifier and its limit-tracking flag by binding to a system service. The
 * call must run off the main thread, and a required package must be installed. The bound binder is
 * then queried through AdvertisingIdInterface, and the binding is released whether the query
 * succeeds or fails.
 */
package io.presage;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.io.IOException;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

public final class AdvertisingIdClient {
    public static final AdvertisingIdClient instance = new AdvertisingIdClient();

    private AdvertisingIdClient() {
    }

    public static AdvertisingInfo fetchAdvertisingInfo(Context context) throws Exception {
        checkNotMainThread();
        checkPackageAbsent(context);
        AdvertisingServiceConnection connection = new AdvertisingServiceConnection();
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setPackage(StringDecoder.decode(""));
        // When bindService returns false, nothing was bound, so the code skips the unbind and
        // throws IOException.
        if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            try {
                AdvertisingIdInterface service = new AdvertisingIdInterface(connection.getBinder());
                return new AdvertisingInfo(service.getId(), service.isLimitAdTrackingEnabled());
            } finally {
                // The finally block unbinds even when reading the id or the flag throws, so a
                // failed query never leaves the service bound.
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

    /**
     * Any exception from getPackageInfo counts as a missing package, not only a name-not-found
     * error.
     */
    private static boolean isPackageMissing(Context context) {
        try {
            context.getPackageManager().getPackageInfo(StringDecoder.decode(""), 0);
            return false;
        } catch (Exception e) {
            return true;
        }
    }

}

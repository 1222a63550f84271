/*
 * Stand-in for the SDK's cache of its notification images, one per application context; keepOne, keepTwo and
 * keepThree are NotificationHelper.loadResource's listeners: each keeps the image loaded, then hands it on.
 */
package io.presage.core;

import android.content.Context;
import android.graphics.Bitmap;

public final class ResourceCache {

    private static ResourceCache instance;

    final Context context;

    Bitmap cachedOne;

    Bitmap cachedTwo;

    Bitmap cachedThree;

    private ResourceCache(Context context) {
        this.context = context;
    }

    static synchronized ResourceCache get(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new ResourceCache(context.getApplicationContext());
        }
        return instance;
    }

    BitmapCallback.Listener keepOne(final BitmapCallback.Listener listener) {
        return bitmap -> {
            cachedOne = bitmap;
            listener.onResult(bitmap);
        };
    }

    BitmapCallback.Listener keepTwo(final BitmapCallback.Listener listener) {
        return bitmap -> {
            cachedTwo = bitmap;
            listener.onResult(bitmap);
        };
    }

    BitmapCallback.Listener keepThree(final BitmapCallback.Listener listener) {
        return bitmap -> {
            cachedThree = bitmap;
            listener.onResult(bitmap);
        };
    }
}

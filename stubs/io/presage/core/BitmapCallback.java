/*
 * Stand-in for the SDK's image loading on a runner: LoadTask draws the app's icon, load decodes a stream; the bitmap
 * (null when it failed) reaches the listener on the main thread.
 */
package io.presage.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

public final class BitmapCallback {

    public interface Listener {

        void onResult(Bitmap bitmap);
    }

    public final class LoadTask extends Task<Void, Bitmap> {

        private final Context context;

        private final InputStream in;

        private final Listener listener;

        public LoadTask(Context context, Listener listener) {
            this(context, null, listener);
        }

        private LoadTask(Context context, InputStream in, Listener listener) {
            this.context = context;
            this.in = in;
            this.listener = listener;
        }

        @Override
        Bitmap work(Void[] params) {
            if (in != null) {
                return BitmapFactory.decodeStream(in);
            }
            final Drawable icon = context.getApplicationInfo().loadIcon(context.getPackageManager());
            final Bitmap bitmap = Bitmap.createBitmap(Math.max(1, icon.getIntrinsicWidth()),
                    Math.max(1, icon.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            icon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            icon.draw(new Canvas(bitmap));
            return bitmap;
        }

        @Override
        void done(Bitmap bitmap) {
            listener.onResult(bitmap);
        }
    }

    void load(TaskRunner runner, InputStream in, Listener listener) {
        try {
            new LoadTask(null, in, listener).execute(runner, false);
        } catch (TaskException e) {
            listener.onResult(null);
        }
    }
}

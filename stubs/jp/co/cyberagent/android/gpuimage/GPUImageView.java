/*
 * Stand-in for GPUImage's image view (an OpenGL renderer, not rebuilt here): it shows the file's image as it is,
 * keeps the filter it is given without applying it, and b() hands back the image it shows.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.File;

import jp.co.cyberagent.android.gpuimage.a.f;

public class GPUImageView extends ImageView {
    private f filter;
    private Bitmap image;

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the file (from any thread) and shows it. */
    public void a(File file, Object listener) {
        final Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        post(new Runnable() {
            @Override
            public void run() {
                image = bitmap;
                setImageBitmap(bitmap);
            }
        });
    }

    public void setFilter(f filter) {
        this.filter = filter;
    }

    public f getFilter() {
        return filter;
    }

    /** The image shown. */
    public Bitmap b() {
        return image;
    }
}

/*
 * Stand-in for the ad SDK's creative web view: it tells whether the user has touched it (a creative may act only
 * after that), reports a creative's action taken without a touch (logged under the tag "Soma") and tells its
 * visibility listener when it is shown or hidden.
 */
package com.smaato.soma.internal.views;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.smaato.soma.measurements.FraudesType;

public class CustomWebView extends WebView {

    public interface OnVisibilityChangedListener {
        void onVisibilityChanged(boolean fullyVisible);
    }

    private OnVisibilityChangedListener visibilityListener;
    private boolean touched;

    public CustomWebView(Context context) {
        super(context);
    }

    public void setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        visibilityListener = listener;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(isShown());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touched = true;
        return super.onTouchEvent(event);
    }

    public boolean a() {
        return touched;
    }

    public void a(FraudesType type, String url) {
        Log.w("Soma", "blocked without a touch: " + type + " " + url);
    }
}

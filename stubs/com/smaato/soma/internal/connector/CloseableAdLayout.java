/*
 * Stand-in for the ad SDK's closeable frame: the frame an expanded or resized ad moves into, with a 50 dp close
 * button at the creative's chosen corner that calls back when tapped.
 */
package com.smaato.soma.internal.connector;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.smaato.soma.internal.utils.DisplayUtils;

public class CloseableAdLayout extends FrameLayout {

    public interface OnCloseCallback {
        void onClose();
    }

    private final Button closeButton;
    private final int closeSize;
    private OnCloseCallback onCloseCallback;

    public CloseableAdLayout(Context context) {
        super(context);
        closeSize = DisplayUtils.getInstance().getFiftyDpInPixels(context);
        closeButton = new Button(context);
        closeButton.setText("Close");
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCloseCallback != null) {
                    onCloseCallback.onClose();
                }
            }
        });
        addView(closeButton, new LayoutParams(closeSize, closeSize, CustomClosePosition.TOP_RIGHT.gravity));
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        closeButton.bringToFront();
    }

    public void setCloseButtonVisibility(boolean visible) {
        closeButton.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setCustomClosePosition(CustomClosePosition position) {
        ((LayoutParams) closeButton.getLayoutParams()).gravity = position.gravity;
        closeButton.requestLayout();
    }

    public void calculateCloseBounds(CustomClosePosition position, Rect adBounds, Rect closeBounds) {
        Gravity.apply(position.gravity, closeSize, closeSize, adBounds, closeBounds);
    }

    public void setOnCloseCallback(OnCloseCallback callback) {
        onCloseCallback = callback;
    }
}

/*
 * Stand-in for the SDK's overlay of the interstitial screen: its close button, above the ad, closes the screen when
 * the presenter lets it (InterstitialPresenter.isCloseable).
 */
package io.presage;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

public final class AdOverlay {
    private final AdContainer container;
    private final ImageButton closeButton;

    AdOverlay(final InterstitialPresenter presenter, AdContainer container, Context context) {
        this.container = container;
        closeButton = new ImageButton(context);
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeButton.setElevation(1);
        closeButton.setOnClickListener(view -> {
            if (presenter.isCloseable()) {
                presenter.finishActivity();
            }
        });
        container.addView(closeButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void pause() {
        // the plain close button has nothing running to pause
    }

    public void hide() {
        closeButton.setVisibility(View.GONE);
    }

    public void destroy() {
        container.removeView(closeButton);
    }

    public void applyConfig(String overlayConfig) {
        // the plain close button has no setting to take from the remote config
    }
}

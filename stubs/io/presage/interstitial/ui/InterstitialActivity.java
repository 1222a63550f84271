/*
 * Stand-in for the ad SDK's interstitial screen: it shows the ads that it is started with through InterstitialPresenter
 * in a full-screen AdContainer; back asks the presenter to close.
 */
package io.presage.interstitial.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import io.presage.AdContainer;
import io.presage.AdData;
import io.presage.InterstitialPresenter;

import java.util.ArrayList;
import java.util.List;

public class InterstitialActivity extends Activity {
    public static final Companion companion = new Companion();
    private static final String EXTRA_ADS = "ads";
    private InterstitialPresenter presenter;
    private AdData currentAd;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdContainer container = new AdContainer(this);
        setContentView(container);
        presenter = new InterstitialPresenter(this);
        presenter.show(container, (List<AdData>) getIntent().getSerializableExtra(EXTRA_ADS));
    }

    public void setCurrentAd(AdData ad) {
        currentAd = ad;
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.pauseOverlay();
    }

    @Override
    public void onBackPressed() {
        presenter.tryClose();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    public static final class Companion {

        private Companion() {
        }

        public static void start(Context context, List<AdData> ads) {
            Intent intent = new Intent(context, InterstitialActivity.class);
            intent.putExtra(EXTRA_ADS, new ArrayList<>(ads));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}

package com.ads.module;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

import java.util.Set;

/**
 * MoPub 广告的显示和关闭走这里
 */
public class MoPubAd extends AppCompatActivity {
    public static final String EXTRA_TYPE = StringDecoder.decode("");
    public static final String EXTRA_MESSAGE = StringDecoder.decode("");
    public static final String EXTRA_TITLE = StringDecoder.decode("");
    public static final String EXTRA_UNIT_ID = StringDecoder.decode("");
    public static final String EXTRA_PRIMARY_TEXT = StringDecoder.decode("");
    public static final String EXTRA_SECONDARY_TEXT = StringDecoder.decode("");
    public static final String EXTRA_TAG = StringDecoder.decode("");
    public static final String EXTRA_REQUEST_ID = StringDecoder.decode("");
    public static final String EXTRA_REQUIRE_AD = StringDecoder.decode("");
    public static String defaultUnitId;
    public static String fallbackUnitId;
    public static String defaultMessage;
    public static String defaultSubtitle;
    public static int maxAdCount;
    public static String prefsName = StringDecoder.decode("");
    public static String adTag = StringDecoder.decode("");
    public static int autoCloseMode = 1;
    public static int retryLimit = 1;
    private static int marginLevel = -1;
    private View adView;
    private boolean shouldFinish;
    private String adUnitId;
    private String reportTag;
    private int adSlot;
    private int resultCode;

    /* 屏蔽普通的 finish，只通过 finishWithResult 关闭 */
    @Override
    public void finish() {
    }

    private void finishWithResult(int resultCode) {
        if (shouldFinish && autoCloseMode != 1) {
            tryShowAd();
        }
        super.setResult(resultCode);
        super.finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        int result = 0;
        super.overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        Intent intent = super.getIntent();
        if (null == intent || !intent.hasExtra(EXTRA_TYPE)) {
            finishCancelled();
            return;
        }
        int type = intent.getIntExtra(EXTRA_TYPE, -1);
        if (type < -1) {
            finishCancelled();
            return;
        }

        adSlot = intent.getIntExtra(EXTRA_REQUEST_ID, 0);
        adUnitId = intent.getStringExtra(EXTRA_UNIT_ID);
        String primaryText = intent.getStringExtra(EXTRA_PRIMARY_TEXT);
        String secondaryText = intent.getStringExtra(EXTRA_SECONDARY_TEXT);
        reportTag = intent.getStringExtra(EXTRA_TAG);
        AdManager adManager = AdManager.getInstance();

        if (TextUtils.isEmpty(primaryText)) {
            primaryText = defaultMessage;
        }
        if (TextUtils.isEmpty(secondaryText)) {
            secondaryText = defaultSubtitle;
        }
        SharedPreferences sp = super.getSharedPreferences(prefsName, MODE_PRIVATE);
        autoCloseMode = sp.getInt(StringDecoder.decode(""), 1);

        maxAdCount = sp.getInt(StringDecoder.decode(""), 10);

        retryLimit = sp.getInt(StringDecoder.decode(""), 1);

        if (maxAdCount == 0) {
            maxAdCount = 10;
        }

        if (type == -1) {
            if (TextUtils.isEmpty(adUnitId)) {
                adUnitId = fallbackUnitId;
            }
            if (tryShowAd()) {
                result = RESULT_OK;
            }
            finishWithResult(result);
            return;
        } else if (type == 0) {
            if (tryShowAd()) {
                result = RESULT_OK;
            }
            finishWithResult(result);
            return;
        } else if (type == 11 || type == 12) {
            loadAdWithCallback(intent, secondaryText, reportTag, adManager);
            return;
        }
        showAdContent(intent, type, primaryText, adManager);
    }

    private void showAdContent(Intent intent, int type, String primaryText, AdManager adManager) {
        final String message = intent.getStringExtra(EXTRA_MESSAGE);
        String title = intent.getStringExtra(EXTRA_TITLE);
        if (TextUtils.isEmpty(message) && TextUtils.isEmpty(title)) {
            finishCancelled();
            return;
        }
        super.setContentView(R.layout.mopub_ad);
        ViewGroup adRoot = findViewById(R.id.mopub_ad_root);
        ((ViewStub) findViewById(R.id.vs_message)).inflate();
        ViewGroup adContainer = findViewById(R.id.fl_mopub_ad_native_container);
        if (adView == null) {
            adView = adManager.getNativeAdView(primaryText, adContainer, null);
            adManager.registerNativeLayout(primaryText, R.layout.mopub_ad_native_content_message,
                    R.id.iv_mopub_ad_native_main, R.id.media_view_ad_native, R.id.iv_mopub_ad_native_icon,
                    R.id.tv_mopub_ad_native_title, R.id.tv_mopub_ad_native_text,
                    R.id.iv_mopub_ad_native_privacy, R.id.btn_mopub_native_ad_install);
        }
        AdManager.getInstance().getTracker().trackNativeRequested(adSlot);
        /* 广告展示失败 */
        if (adView == null) {
            final LayoutInflater layoutInflater = LayoutInflater.from(this);
            adView = layoutInflater.inflate(R.layout.mopub_ad_native_content_message, adContainer, true);
            ((ImageView) adView.findViewById(R.id.iv_mopub_ad_native_main))
                    .setImageResource(R.drawable.ad_images_ic);
            ((ImageView) adView.findViewById(R.id.iv_mopub_ad_native_icon))
                    .setImageResource(R.drawable.gold_coins_ic);
            ((TextView) adView.findViewById(R.id.tv_mopub_ad_native_title)).setText(
                    StringDecoder.decode(""));
            ((TextView) adView.findViewById(R.id.tv_mopub_ad_native_text)).setText(
                    StringDecoder.decode(""));
            adView.findViewById(R.id.btn_mopub_native_ad_install).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishWithResult(RESULT_FIRST_USER);
                }
            });
            adView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishWithResult(RESULT_FIRST_USER);
                }
            });
        } else {
            /* 广告展示成功 */
            adContainer.addView(adView);
            AdManager.getInstance().getTracker().trackNativeShown(adSlot);
        }

        findViewById(R.id.iv_mopub_ad_native_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishDismissed();
            }
        });
        applyMargins(findViewById(R.id.iv_mopub_ad_native_close));

        final LinearLayout topMessageContainer = findViewById(R.id.ll_mopub_ad_native_top_message_container);
        final ImageView topSmallIcon = findViewById(R.id.iv_mopub_ad_native_top_small_icon);
        final TextView topTitle = findViewById(R.id.tv_mopub_ad_native_top_title);
        final TextView topNumber = findViewById(R.id.tv_mopub_ad_native_top_number);
        final Button center = findViewById(R.id.btn_mopub_ad_native_ad_center);
        shouldFinish = false;
        switch (type) {
            case 1:
                shouldFinish = true;
                topTitle.setText(TextUtils.isEmpty(title) ?
                        getString(R.string.order_success) : title);
                setMessageText(message, topMessageContainer, topNumber);
                topSmallIcon.setImageResource(R.drawable.mopub_ad_native_l_small_icon_);
                break;
            case 2:
                shouldFinish = true;
                topTitle.setText(TextUtils.isEmpty(title) ?
                        getString(R.string.order_success) : title);
                setMessageText(message, topMessageContainer, topNumber);
                topSmallIcon.setImageResource(R.drawable.mopub_ad_native_coin_small_icon_);
                break;
            case 3:
                topTitle.setText(message);
                topMessageContainer.setVisibility(View.GONE);
                break;
            case 4:
                shouldFinish = true;
                topTitle.setText(TextUtils.isEmpty(title) ?
                        getString(R.string.order_success) : title);
                setMessageText(message, topMessageContainer, topNumber);
                topSmallIcon.setImageResource(R.drawable.mopub_ad_native_blue_small_icon_);
                break;
            case 5:
                topTitle.setText(TextUtils.isEmpty(title) ?
                        getString(R.string.checkin_success) : title);
                setMessageText(message, topMessageContainer, topNumber);
                topSmallIcon.setImageResource(R.drawable.mopub_ad_native_coin_small_icon_);
                break;
            case 10:
                topTitle.setText(message);
                topMessageContainer.setVisibility(View.GONE);
                center.setVisibility(View.VISIBLE);
                center.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishWithResult(RESULT_FIRST_USER);
                    }
                });
                break;
            default:
                /* 未知广告类型，取消展示 */
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                finishCancelled();
                return;
        }
        setEmptyTextVisibility(View.GONE);
        /* 空白区域的点击转发给广告 */
        for (int i = 0; i < adRoot.getChildCount(); i++) {
            final View child = adRoot.getChildAt(i);
            if (!child.hasOnClickListeners()) {
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adView.callOnClick();
                    }
                });
            }
        }
        adRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adView.callOnClick();
            }
        });
        if (shouldFinish && autoCloseMode == 1) {
            tryShowAd();
        }
    }

    private void loadAdWithCallback(Intent intent, final String secondaryText, final String reportTag, final AdManager adManager) {
        if (TextUtils.isEmpty(reportTag)) {
            finishWithResult(resultCode);
            return;
        }
        if (intent.getIntExtra(EXTRA_REQUIRE_AD, 0) == 1) {
            adManager.setRewardedListener(new AdManager.RewardedListener() {
                @Override
                public void onLoaded(@NonNull String s) {
                }

                @Override
                public void onClosed(@NonNull String s) {
                    AdSession.reset();
                    adManager.loadRewardedAd(secondaryText, reportTag);
                    AdManager.getInstance().getTracker().trackRewardedFinished(adSlot);
                    finishWithResult(resultCode);
                }

                @Override
                public void onLoadFailed(@NonNull String s) {
                    adManager.loadRewardedAd(secondaryText, reportTag);
                    AdManager.getInstance().getTracker().trackRewardedFinished(adSlot);
                }

                @Override
                public void onStarted(@NonNull String s) {
                    adManager.loadRewardedAd(secondaryText, reportTag);
                    AdManager.getInstance().getTracker().trackRewardedFinished(adSlot);
                }

                @Override
                public void onClicked(@NonNull String s) {
                    adManager.loadRewardedAd(secondaryText, reportTag);
                    AdManager.getInstance().getTracker().trackRewardedFinished(adSlot);
                }

                @Override
                public void onRewarded(@NonNull Set<String> s) {
                    resultCode = RESULT_OK;
                }

                @Override
                public void onPlaybackError(@NonNull String s) {
                    adManager.loadRewardedAd(secondaryText, reportTag);
                    AdManager.getInstance().getTracker().trackRewardedFinished(adSlot);
                    finishWithResult(resultCode);
                }
            });
            if (adManager.showRewardedAd(secondaryText)) {
                AdManager.getInstance().getTracker().trackRewardedShown(adSlot);
                return;
            }
            adManager.loadRewardedAd(secondaryText, reportTag);
            Toast.makeText(this, StringDecoder.decode(""),
                    Toast.LENGTH_SHORT).show();
        } else {
            adManager.loadRewardedAd(secondaryText, reportTag);
        }

        finishCancelled();
    }

    private void applyMargins(View target) {
        if (marginLevel == -1) {
            marginLevel = maxAdCount;
        }

        if (target != null && marginLevel > 0) {
            final float density = getResources().getDisplayMetrics().density;
            final ViewGroup.LayoutParams targetLayoutParams = target.getLayoutParams();
            if (!(targetLayoutParams instanceof ViewGroup.MarginLayoutParams)) {
                return;
            }
            final ViewGroup.MarginLayoutParams targetMarginLayoutParams =
                    (ViewGroup.MarginLayoutParams) targetLayoutParams;
            targetMarginLayoutParams.leftMargin = 0;
            targetMarginLayoutParams.rightMargin = 0;
            targetMarginLayoutParams.topMargin = 0;
            int padding = (int) (density * 8 + 0.5f);
            target.setPadding(padding, padding, padding, padding);
            marginLevel--;
        } else {
            marginLevel = maxAdCount;
        }
    }

    private void setMessageText(String message, LinearLayout topMessageContainer, TextView topNumber) {
        if (TextUtils.equals(StringDecoder.decode(""), message)) {
            topMessageContainer.setVisibility(View.GONE);
        } else {
            topNumber.setText(message);
        }
    }

    private boolean tryShowAd() {
        if (TextUtils.isEmpty(adUnitId)) {
            adUnitId = defaultUnitId;
        }
        final boolean result = AdManager.getInstance().showInterstitial(adUnitId, true);
        if (result) {
            AdManager.getInstance().getTracker().trackInterstitialShown(adSlot);
        }
        AdManager.getInstance().getTracker().trackInterstitialRequested(adSlot);
        return result;
    }

    private void finishCancelled() {
        finishWithResult(RESULT_CANCELED);
    }

    private void setEmptyTextVisibility(int visibility) {
        TextView titleView = findViewById(R.id.tv_mopub_ad_native_title);
        TextView textView = findViewById(R.id.tv_mopub_ad_native_text);
        if (titleView != null && TextUtils.isEmpty(titleView.getText())) {
            titleView.setVisibility(visibility);
        }

        if (textView != null && TextUtils.isEmpty(textView.getText())) {
            textView.setVisibility(visibility);
        }
    }

    private void finishDismissed() {
        finishWithResult(-2);
    }
}

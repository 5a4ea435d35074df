/*
 * Fetches a single image splash ad from AdClient, preloads its picture through Glide and hands it
 * to a listener. Ads that no listener takes wait in a static queue, shared by requestAd and
 * enqueue, for the next request. show places a full-size ImageView in the container and loads the
 * image. Load success makes the skip counter visible, reports presentation and starts a one-second
 * countdown. Countdown end, the skip button or a load failure dismisses the ad: a null event goes
 * to the "launch_ad" channel and the callback learns of completion. Tapping the image opens the
 * ad's jump URL.
 */
package com.baidu.galdera.thirdpart.admanager.splash;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.thirdpart.admanager.ads.AdClient;
import com.baidu.galdera.thirdpart.admanager.ads.model.AdCategory;
import com.baidu.galdera.thirdpart.admanager.ads.model.AdData2;
import com.baidu.galdera.util.AppLauncher;
import com.baidu.navi.util.StatisticManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.LinkedList;
import java.util.List;

public class ImageSplashAd implements SplashAd {
    private static final int COUNTDOWN_SECONDS = 3;
    public static final String TAG = "MixinSplashAd";

    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static LinkedList<SplashAd> pendingAds = new LinkedList<>();
    public static final int TYPE_IMAGE = 0;

    private AdData2 adData;
    private AdEventCallback callback;
    private TextView counterView;
    private int remainingSeconds = COUNTDOWN_SECONDS;

    /**
     * Same queue rule as the GDT loader: expired heads are dropped, and a valid head is offered
     * and removed only if accepted, with no new request. Here validity means only that ad data was
     * bound.
     */
    public static void requestAd(Activity appContext, AdLoadListener listener) {
        while (!pendingAds.isEmpty()) {
            if (pendingAds.peekFirst().isValid()) {
                boolean offered = listener != null && listener.offer(TYPE_IMAGE, pendingAds.peekFirst());
                if (offered) {
                    pendingAds.pollFirst();
                }
                return;
            }
            pendingAds.pollFirst();
        }
        StatisticManager.onEvent("SPLASH_0004");
        // The application context is kept for the preload, so the request callback does not hold
        // on to the Activity.
        Context context = appContext.getApplicationContext();
        ImageSplashAd imageAd = new ImageSplashAd();
        AdClient.getInstance().requestSplashAd(new AdClient.AdCallback() {
            @Override
            public void onAdsLoaded(String ytag, List<AdCategory> category_list) {}

            @Override
            public void onSplashLoaded(List<AdCategory> category_list) {
                // 获取广告信息
                if (category_list != null && !category_list.isEmpty()) {
                    AdCategory category = category_list.get(0);
                    if (category.getAd() != null) {
                            imageAd.bindAdData(context, category.getAd());
                    }
                }
                LogUtil2.debug(TAG, "GaldeRa Splash Ad onRequestSuccess: " + imageAd.isValid());
                if (imageAd.isValid()) {
                    if (listener == null) {
                        synchronized (ImageSplashAd.class) {
                            pendingAds.add(imageAd);
                        }
                    } else {
                        // The offer runs on the main thread; a refused ad joins the queue for a
                        // later requestAd rather than being dropped.
                        mainHandler.post(() -> {
                            if (!listener.offer(TYPE_IMAGE, imageAd)) {
                                pendingAds.add(imageAd);
                            }
                        });
                    }
                } else {
                    LogUtil2.debug(TAG, "GaldeRa Splash Ad listener " + (listener == null));
                    if (listener != null) {
                        LogUtil2.debug(TAG, "GaldeRa Splash Ad listener " + listener.getClass().getName());
                        mainHandler.post(() -> listener.onAdFailed(TYPE_IMAGE));
                    }
                }

            }

            @Override
            public void onBizError(String msg) {
                LogUtil2.debug(TAG, "GaldeRa Splash Ad onRequestFailure: " + msg);

                if (listener != null) {
                    mainHandler.post(() -> listener.onAdFailed(TYPE_IMAGE));
                }
            }

            @Override
            public void onError(String msg) {
                LogUtil2.debug(TAG, "GaldeRa Splash Ad onError: " + msg);

                if (listener != null) {
                    mainHandler.post(() -> listener.onAdFailed(TYPE_IMAGE));
                }
            }
        });
    }

    /**
     * Warms Glide's disk cache with an RGB_565 bitmap, so the later loadImage in show can usually
     * serve the image from cache.
     */
    private void preloadImage(Context context, String url) {
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565);
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .preload();
    }

    /**
     * Success starts the visible countdown through notifyPresent, and failure dismisses the ad at
     * once. Both handlers return false, so Glide still applies its normal result to the view.
     */
    private void loadImage(Context context, String url, ImageView view) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate();
        RequestListener<Drawable> listener = new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                LogUtil2.debug(TAG, "GaldeRa Splash Ad Glide load failed: " + e);
                dismiss();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                notifyPresent();
                return false;
            }
        };
        Glide.with(context)
                .load(url)
                .listener(listener)
                .apply(options)
                .into(view);
    }

    private void bindAdData(Context context, AdData2 data) {
        adData = data;
        preloadImage(context, adData.getCreativeMaterial());
    }

    /**
     * Posts to "launch_ad" on every call, but clears the callback after the first onAdComplete.
     * Skip, load failure and countdown end therefore complete the ad only once.
     */
    private void dismiss() {
        LiveEventBus.get("launch_ad").post(null);
        if (callback != null) {
            callback.onAdComplete();
            callback = null;
        }
    }

    /**
     * Shows the current value and then decrements it. Starting from 3 the label reads 3, 2, 1, 0
     * one second apart. The tick that shows 0 drops the count to -1 and dismisses. A null
     * callback, left by dismissal, stops any ticks still queued.
     */
    private void countDown() {
        if (callback == null) {
            return;
        }
        counterView.setText(remainingSeconds-- + " 跳过");
        if (remainingSeconds < 0) {
            dismiss();
        } else {
            mainHandler.postDelayed(() -> countDown(), 1000);
        }
    }

    /**
     * Returns early once the ad is dismissed, so a late Glide success neither shows the counter
     * nor reports presentation.
     */
    private void notifyPresent() {
        if (callback == null) {
            return;
        }
        counterView.setVisibility(View.VISIBLE);
        callback.onAdPresent(TYPE_IMAGE);
        countDown();
    }

    /**
     * Uses the counter view's context, so show must have run first.
     */
    private void onClick() {
        AppLauncher.openUrl(counterView.getContext(), adData.getJumpUrl());
    }

    @Override
    public boolean isValid() {
        // No expiry is checked, unlike the queued GDT ads.
        return adData != null;
    }

    @Override
    public void show(ViewGroup container, TextView counterView, AdEventCallback callback) {
        // Both must be set before the image loads, because the Glide callbacks use them.
        this.counterView = counterView;
        this.callback = callback;

        counterView.setOnClickListener(this::onSkipClicked);

        ImageView view = new ImageView(container.getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setOnClickListener(this::onImageClicked);
        // Existing children are removed so the center-cropped image fills the container on its
        // own.
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        loadImage(container.getContext().getApplicationContext(), adData.getCreativeMaterial(), view);
    }

    private void onSkipClicked(View v) {
        dismiss();
    }

    private void onImageClicked(View v) {
        onClick();
    }

    @Override
    public void enqueue() {
        pendingAds.addLast(this);
    }
}

/*
 * Provides a splash ad with no creative of its own. show wires the skip button, reports
 * presentation at once and starts a countdown that ends in dismissal. isValid always returns true,
 * and enqueue stores nothing.
 */
package com.baidu.galdera.thirdpart.admanager.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;

public class MixinSplashAd implements SplashAd {
    public static final String TAG = "MixinSplashAd";
    public static final int TYPE_MIXIN = 2;
    private static final String PLACEMENT_ID = "YOUR_PLACEMENT_ID";
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    private AdEventCallback callback;
    private TextView counterView;
    private int remainingSeconds = 5;

    public static void requestAd(Context appContext, ViewGroup container, AdLoadListener listener) {
        new MixinSplashAd();
    }

    /**
     * Clearing the callback keeps a later skip or tick from completing the ad a second time.
     */
    private void dismiss() {
        LiveEventBus.get("launch_ad").post(null);
        if (callback != null) {
            callback.onAdComplete();
            callback = null;
        }
    }

    /**
     * Starting from 5, the label shows 5 down to 0 one second apart. After 0 the count reaches -1
     * and dismiss runs, and the cleared callback stops any ticks still pending.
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

    private void notifyPresent() {
        if (callback == null) {
            return;
        }
        counterView.setVisibility(View.VISIBLE);
        callback.onAdPresent(TYPE_MIXIN);
        countDown();
    }

    @Override
    public void show(ViewGroup container, TextView counterView, AdEventCallback callback) {
        this.callback = callback;

        this.counterView = counterView;

        counterView.setOnClickListener(this::onSkipClicked);
        notifyPresent();
    }

    private void onSkipClicked(View v) {
        dismiss();
    }


    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void enqueue() {

    }
}

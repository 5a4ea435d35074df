// Stand-in for the ad SDK's splash ad: it shows no paid content. fetchAndShowIn answers "no ad" through the
// listener (posted on the main thread, as the SDK answers asynchronously), so the launch goes on without an ad.
// The fetch-first form (fetchAdOnly, then showAd) answers the same way and so never has an ad to show.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {

    /** The error code the ad SDK reports when it has no ad to fill the slot. */
    public static final int NO_AD = 5004;

    private final SplashADListener listener;

    public SplashAD(Activity activity, View skipContainer, String appId, String posId, SplashADListener listener,
            int fetchDelay) {
        this.listener = listener;
    }

    public SplashAD(Activity activity, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        answerNoAd();
    }

    /** Loads an ad to show later: there is none, so the listener hears onNoAD (never onADLoaded). */
    public void fetchAdOnly() {
        answerNoAd();
    }

    /** Shows the loaded ad: none is ever loaded, so nothing is shown. */
    public void showAd(ViewGroup container) {
    }

    private void answerNoAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onNoAD(new AdError(NO_AD, "no ad"));
            }
        });
    }
}

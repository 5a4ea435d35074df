/*
 * Common contract for splash ad sources: offer tells whether the listener took the ad, and
 * AdEventCallback reports that a shown ad appeared and then completed.
 */
package com.baidu.galdera.thirdpart.admanager.splash;

import android.view.ViewGroup;
import android.widget.TextView;

public interface SplashAd {
    boolean isValid();

    void show(ViewGroup container, TextView counterView, AdEventCallback callback);


    interface AdLoadListener {
        void onAdFailed(int type);
        boolean offer(int type, SplashAd ad);
    }

    interface AdEventCallback {
        void onAdPresent(int type);
        void onAdComplete();
    }

    void enqueue();
}

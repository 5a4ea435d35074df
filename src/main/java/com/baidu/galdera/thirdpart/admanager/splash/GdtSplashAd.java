/*
 * Loads GDT SplashAD ads without showing them and hands them to a listener. A static queue, shared
 * by requestAd and enqueue, keeps ads that loaded while no listener was waiting. requestAd first
 * serves the oldest queued ad that is still valid, and starts a new SDK load only when none is
 * left. Load results reach the listener on the main thread. After show, the SDK's present and
 * dismiss events reach the AdEventCallback passed to show.
 */
package com.baidu.galdera.thirdpart.admanager.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.carlife.core.LogUtil2;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.LinkedList;

public class GdtSplashAd implements SplashAd {
    public static final String TAG = "MixinSplashAd";
    private static final String APP_ID = "YOUR_GDT_APP_ID";
    private static final String POS_ID = "YOUR_GDT_POS_ID";
    public static final int TYPE_GDT = 1;
    private static LinkedList<SplashAd> pendingAds = new LinkedList<>();
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    private SplashAD splashAd;
    private long expireTimeMillis;
    private AdEventCallback callback;

    public static void requestAd(Activity activity, AdLoadListener listener) {
        // Expired ads at the head are dropped. The first valid one is offered and removed only if
        // the listener accepts it, and in either case no new load starts; with a null listener a
        // valid head stays queued.
        while (!pendingAds.isEmpty()) {
            if (pendingAds.peekFirst().isValid()) {
                boolean offered = listener != null && listener.offer(TYPE_GDT, pendingAds.peekFirst());
                if (offered) {
                    pendingAds.pollFirst();
                }
                return;
            }

            pendingAds.pollFirst();
        }

        LogUtil2.debug(TAG, "GDT: start load ad ");
        GdtSplashAd gdtAd = new GdtSplashAd();
        gdtAd.fetchAd(new SplashAD(activity, APP_ID, POS_ID, new SplashADListener() {
            @Override
            public void onADDismissed() {
                LogUtil2.debug(TAG, "GDT: onADDismissed");
                gdtAd.onDismiss();
            }

            @Override
            public void onNoAD(AdError adError) {
                LogUtil2.debug(TAG, "GDT: onNoAD: " + adError.getErrorMsg() + ", " + adError.getErrorCode());
                if (listener != null) {
                    mainHandler.post(() -> listener.onAdFailed(TYPE_GDT));
                }
            }

            @Override
            public void onADPresent() {
                gdtAd.notifyPresent();
            }

            @Override
            public void onADClicked() {

            }

            @Override
            public void onADTick(long l) {

            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                // expireTimestamp is logged beside elapsedRealtime and compared with it in
                // isValid, so both are read in that time base.
                LogUtil2.debug(TAG, "GDT: onADLoaded " + expireTimestamp + "  " + SystemClock.elapsedRealtime());
                gdtAd.setExpireTime(expireTimestamp);
                // With no listener the ad waits in the queue for the next requestAd; otherwise the
                // offer runs on the main thread.
                if (listener == null) {
                    synchronized (GdtSplashAd.class) {
                        pendingAds.add(gdtAd);
                    }
                } else {
                    mainHandler.post(() -> listener.offer(TYPE_GDT, gdtAd));
                }
            }
        }, 3000));
    }

    private void fetchAd(SplashAD ad) {
        splashAd = ad;
        splashAd.fetchAdOnly();
    }

    /**
     * Until onADLoaded sets it the expiry is 0, so isValid stays false while the ad is still
     * loading.
     */
    private void setExpireTime(long expireTimeMillis) {
        this.expireTimeMillis = expireTimeMillis;
    }

    private void onDismiss() {
        // Posts null on the "launch_ad" LiveEventBus channel before completing the callback.
        LiveEventBus.get("launch_ad").post(null);
        if (callback != null) {
            callback.onAdComplete();
        }
    }

    private void notifyPresent() {
        if (callback != null) {
            callback.onAdPresent(TYPE_GDT);
        }
    }

    @Override
    public boolean isValid() {
        return SystemClock.elapsedRealtime() < expireTimeMillis;
    }

    @Override
    public void show(ViewGroup container, TextView counterView, AdEventCallback callback) {
        // The callback is stored only when an SDK ad exists, so onADPresent and onADDismissed can
        // reach it after showAd.
        if (splashAd != null) {
            this.callback = callback;
            splashAd.showAd(container);
        }
    }

    @Override
    public void enqueue() {
        pendingAds.addLast(this);
    }
}

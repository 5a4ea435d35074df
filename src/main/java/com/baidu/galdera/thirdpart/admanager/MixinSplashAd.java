/*
 * Shows a splash ad by trying ad sources in a fixed order until one shows an ad, every tried
 * source has failed, or a timeout fires. requestSplashAd asks ImageSplashAd first and, when it
 * reports failure, asks GdtSplashAd with no listener. showSplashAd creates a GroupedSplashAd,
 * which asks ImageSplashAd (source 0), then GdtSplashAd (source 1), then the splash-package
 * MixinSplashAd (source 2), each only after the one before it fails. A timeout task runs on the
 * shared main-thread handler and ends the flow through AdEventCallback.onAdComplete. Results that
 * arrive after the timeout are ignored.
 */
package com.baidu.galdera.thirdpart.admanager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.carlife.config.ConfigManager2;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.thirdpart.admanager.splash.GdtSplashAd;
import com.baidu.galdera.thirdpart.admanager.splash.ImageSplashAd;
import com.baidu.galdera.thirdpart.admanager.splash.SplashAd;
import com.baidu.galdera.sdk.GaldeRaSdk;

import java.lang.ref.WeakReference;

public class MixinSplashAd {

    private static final String TAG = "MixinSplashAd";
    public static final String LAUNCH_AD_KEY = "launch_ad";
    public static final int CHECK_INTERVAL = 200;

    /**
     * Timeout in milliseconds, shared by every GroupedSplashAd because it is static.
     * scheduleTimeout and showSplashAd overwrite it with the configured seconds times 1000, so a
     * setting of 3 gives 3000; 4000 applies only until one of them has run.
     */
    private static int timeoutMillis = 4000;
    /**
     * Bound to the main looper, so posted timeout tasks run on the UI thread whichever thread
     * posts them.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The listener declines every offered ad by returning false. Its only effect is to start
     * GdtSplashAd when the image source fails.
     */
    public static void requestSplashAd(Activity activity) {
        ImageSplashAd.requestAd(activity, new SplashAd.AdLoadListener() {

            @Override
            public boolean offer(int source, SplashAd splashAd) {
                return false;
            }

            @Override
            public void onAdFailed(int source) {
                LogUtil2.debug(TAG, "" + source);
                GdtSplashAd.requestAd(activity, null);
            }
        });
    }

    public static void scheduleTimeout() {
        // getRequestAdTime is read in seconds, for example 2 gives 2000 ms.
        timeoutMillis = ConfigManager2.getInstance().getRequestAdTime() * 1000;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, timeoutMillis);
    }

    /**
     * Re-reads the configured timeout before start posts it, so each call uses the current
     * setting. Every call builds a fresh GroupedSplashAd with its own timeout task and state.
     */
    public static void showSplashAd(Activity activity, ViewGroup container, TextView counterView,
                                SplashAd.AdEventCallback adCallback) {
        timeoutMillis = ConfigManager2.getInstance().getRequestAdTime() * 1000;
        new GroupedSplashAd().start(activity, container, counterView, adCallback);
    }

    /**
     * Listener for sources 0 and 1 that moves on to the next source on failure. offer and
     * onAdFailed are synchronized on the instance so source callbacks do not interleave.
     */
    private static class GroupedSplashAd implements SplashAd.AdLoadListener {

        private static final int STATE_FAILED = -1;
        private static final int STATE_SUCCESS = 1;

        private WeakReference<Activity> activityRef;
        private ViewGroup container;
        private TextView counterView;
        private SplashAd.AdEventCallback adCallback;
        private Runnable timeoutTask;
        /**
         * Set only by onTimeout. Once true, offer returns false and onAdFailed requests nothing
         * further.
         */
        private boolean timedOut = false;
        // 各广告源(0, 1, 2)的请求结果
        private int[] sourceStates = new int[3];

        private GroupedSplashAd() {
            // Kept in a field so offer and the fallback listener can cancel exactly this task with
            // removeCallbacks.
            timeoutTask = () -> onTimeout();
        }

        /**
         * The fields must be set before the first request, because an early callback reads them.
         * The timeout is posted after the request has started.
         */
        public void start(Activity activity, ViewGroup container, TextView counterView,
                      SplashAd.AdEventCallback adCallback) {
            this.container = container;
            this.counterView = counterView;
            this.adCallback = adCallback;
            activityRef = new WeakReference<Activity>(activity);

            ImageSplashAd.requestAd(activity, this);
            handler.postDelayed(timeoutTask, timeoutMillis);
        }

        @Override
        public synchronized boolean offer(int source, SplashAd splashAd) {
            if (!timedOut) {
                handler.removeCallbacks(timeoutTask);
                sourceStates[source] = STATE_SUCCESS;
                if (GaldeRaSdk.getInstance().isConnected()) {
                    adCallback.onAdComplete();
                    return false;
                }
                splashAd.show(container, counterView, adCallback);
                return true;
            }
            return false;
        }

        @Override
        public synchronized void onAdFailed(int source) {
            LogUtil2.debug(TAG, "GroupedSplashAd onNoAd source = " + source + ", isTimeout = " + timedOut);
            if (!timedOut) {
                sourceStates[source] = STATE_FAILED;
                if (source == 0) {
                    Activity activity = activityRef.get();
                    if (activity != null) {
                        GdtSplashAd.requestAd(activity, this);
                    }
                } else if (source == 1) {
                    requestFallbackSplash();
                }
            }
        }

        /**
         * Marks the timeout before completing, so results that arrive later are dropped.
         */
        private void onTimeout() {
            timedOut = true;
            adCallback.onAdComplete();
        }

        /**
         * Last source in the chain. It is named by its full path because it shares its simple name
         * with the outer class. Its listener always writes slot 2, whatever source number it is
         * given.
         */
        private void requestFallbackSplash() {
            Activity activity = activityRef.get();
            if (activity != null) {
                com.baidu.galdera.thirdpart.admanager.splash.MixinSplashAd.requestAd(activity, container, new SplashAd.AdLoadListener() {

                    @Override
                    public boolean offer(int source, SplashAd splashAd) {
                        if (!timedOut) {
                            handler.removeCallbacks(timeoutTask);
                            sourceStates[2] = STATE_SUCCESS;
                            if (GaldeRaSdk.getInstance().isConnected()) {
                                adCallback.onAdComplete();
                                return false;
                            }
                            splashAd.show(container, counterView, adCallback);
                        }
                        return true;
                    }

                    @Override
                    public void onAdFailed(int source) {
                        LogUtil2.debug(TAG, "BaiduSplashAd onNoAd source = " + source + ", isTimeout = " + timedOut);
                        if (!timedOut) {
                            handler.removeCallbacks(timeoutTask);
                            sourceStates[2] = STATE_FAILED;
                            adCallback.onAdComplete();
                        }
                    }
                });
            }
        }
    }
}

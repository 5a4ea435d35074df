/*
 * Singleton that decides whether a launch splash ad may appear and then drives the attempt on a
 * Handler. updateLaunchAdState computes GalderaActivity.isShowLaunchAd. startAdRequest stores the
 * views and starts the own ad through AdClient, which posts MSG_TIMEOUT. Each source reports
 * failure by sending MSG_LOAD_FAILED. AdHandler reads adType to pick the next step: after a
 * MYSELF_AD failure it starts the SplashAD source in the same layout, and for other types it
 * reports to the listener. MSG_TIMEOUT gives up on every source. The per-source closed flags,
 * allAdClosed and adDisplayed let late SDK callbacks hide their layout instead of showing an ad.
 * Results reach the caller through AdStatusListener.
 */
package com.baidu.galdera.thirdpart.admanager;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.galdera.GalderaActivity;
import com.baidu.carlife.config.ConfigManager2;
import com.baidu.carlife.core.AppInfo;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.galdera.core.mix.MixModeChecker;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.thirdpart.admanager.ads.AdClient;
import com.baidu.galdera.thirdpart.admanager.ads.model.AdCategory;
import com.baidu.galdera.thirdpart.admanager.ads.model.AdData2;
import com.baidu.galdera.util.AppLauncher;
import com.baidu.galdera.wrong.UsbWrongManager;
import com.baidu.navi.util.StatisticManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.RequestOptions;
import com.kuaiyou.loader.AdViewSpreadManager;
import com.kuaiyou.loader.InitSDKManager;
import com.kuaiyou.loader.loaderInterface.AdViewSpreadListener;
import com.kuaiyou.loader.loaderInterface.InitSDKInterface;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class SplashAdManager {

    private static final String TAG = SplashAdManager.class.getSimpleName();
    private static final String initAppKey = "";
    private static final String splashPosId = "";
    private static final String splashAppId = "";
    private static final String spreadPlacementId = "";

    /**
     * constant for message.what
     */
    private static final int MSG_LOAD_FAILED = 1001;
    /**
     * Posted by requestMyselfAd. It is removed as soon as a source has an ad to show, so it fires
     * only when nothing has shown in time.
     */
    private static final int MSG_TIMEOUT = 1002;

    private Activity mActivity;
    private RelativeLayout gdtAdLayout;
    private RelativeLayout fallbackAdLayout;
    private RelativeLayout myselfAdLayout;

    /**
     * The source tried most recently. Each request method sets it before its SDK call so that a
     * failure message goes to that source's branch in AdHandler. It is volatile so writes from SDK
     * callbacks are visible where the handler reads them.
     */
    private volatile ADTYPE adType = ADTYPE.DEFAULT;

    private boolean adShownFlag = false;
    /**
     * Set once an ad is on screen. Every request method returns early when it is set, and
     * AdHandler skips any source switch.
     */
    private volatile boolean adDisplayed = false;
    /**
     * Set by AdHandler when it gives up on a source. If that source's ad appears later, its
     * callback hides the layout instead of reporting onAdShown.
     */
    private volatile boolean gdtClosed = false;
    private volatile boolean fallbackClosed = false;
    private volatile boolean adviewClosed = false;
    private volatile boolean myselfClosed = false;
    /**
     * Set by MSG_TIMEOUT. It stops both failure handling and late display callbacks for every
     * source.
     */
    private volatile boolean allAdClosed = false;
    /**
     * Can be null after destory. Each request path recreates it before posting.
     */
    private AdHandler adHandler;

    private static long requestStartTime;
    private static final long MILLIS_PER_SECOND = 1000L;
    private static final long DELAY_HALF_SECOND = 500L;
    private static final long DELAY_SHORT = 400L;
    /**
     * Seconds, overwritten from config in startAdRequest. For example, 2 posts MSG_TIMEOUT 2000 ms
     * after the own-ad request starts.
     */
    private static long adTimeoutSeconds = 2; //请求广告的超时时间(秒)

    private AdStatusListener adListener;
    /**
     * The own-ad response is filtered by this channel name. Only categories whose name equals it
     * are used.
     */
    private static final String emptyPlaceholder = "";

    //自有广告
    private ImageView splashImageView;
    private TextView splashCounterView;

    /**
     * The no-argument Handler binds to the looper of the thread that first calls getInstance,
     * which is the thread AdHandler messages run on.
     */
    private SplashAdManager() {
        if (adHandler == null) {
            adHandler = new AdHandler();
        }
    }

    ;

    /**
     * The JVM runs class initialization once, on the first getInstance call, so the instance is
     * created lazily with no explicit locking.
     */
    private static class SingletonHolder {
        private static SplashAdManager instance = new SplashAdManager();
    }

    public static SplashAdManager getInstance() {
        return SingletonHolder.instance;
    }

    public void setAdListener(AdStatusListener listener) {
        adListener = listener;
    }

    public void initSdk(Context context) {
        //初始化 kuaiyou sdk
        InitSDKManager.getInstance().init(context, initAppKey, new InitSDKInterface() {
            @Override
            public void initSuccessed() {
                LogUtil2.debug(TAG, "initSuccessed");
            }

            @Override
            public void initFailed(String s) {
                LogUtil2.debug(TAG, "initFailed");
            }

            @Override
            public void updateStatus(int i) {
                LogUtil2.debug(TAG, "updateStatus");
            }
        });

        //设置系统下载通知
        InitSDKManager.setDownloadNotificationEnable(true);
    }

    public ADTYPE getAdType() {
        return adType;
    }

    /**
     * Drops pending messages, including MSG_TIMEOUT, along with the handler and the listener.
     * Later requests make a new handler, but results go nowhere until setAdListener is called
     * again.
     */
    public void destory() {
        if (adHandler != null) {
            adHandler.removeCallbacksAndMessages(null);
            adHandler = null;
        }
        if (adListener != null) {
            adListener = null;
        }
    }

    public enum ADTYPE {
        DEFAULT,
        GDT_AD,
        BAIDU_AD,
        ADVIEW_AD,
        MYSELF_AD;
    }

    /** Run by the launch screen at each start, before it decides between the splash ad and the main page. */
    public void preloadAd() {
        // Only recomputes the show flag. No ad request is made here.
        updateLaunchAdState();
    }

    /**
     * isShowLaunchAd is itself one term of the AND. Once this method sets it to false, it can
     * never set it back to true.
     */
    public void updateLaunchAdState() {
        boolean isCharging = UsbWrongManager.isCharging();

        boolean isSplashAdAllowed = true;
        // Samsung mix mode uses its own setting, manufacturer mix mode always disallows the ad,
        // and every other mode uses the general setting.
        if (MixModeChecker.getInstance().isMix4Samsung()) {
            isSplashAdAllowed = ConfigManager2.getInstance().isSplashAdAllowedSamsung();
        } else if (MixModeChecker.getInstance().isMix4Manufacturer()) {
            isSplashAdAllowed = false;
        } else {
            isSplashAdAllowed = ConfigManager2.getInstance().isSplashAdAllowed();
        }
        // Logs each term in the same order as the AND below, which shows which condition blocked
        // the ad.
        LogUtil2.error("desac", !GaldeRaSettings.getInstance().getHadGuide() + ", "
                + AppInfo.getInstance().isNetworkAvailable() +
                ", " + GalderaActivity.isShowLaunchAd +
                ", " + GaldeRaSettings.getInstance().isPrivacyAgreedDeprecated() + ", " + !GaldeRaSettings.getInstance().isNewGuideRequired() + ", " + isSplashAdAllowed + ", " + !isCharging);

        GalderaActivity.isShowLaunchAd = !GaldeRaSettings.getInstance().getHadGuide()
                && AppInfo.getInstance().isNetworkAvailable()
                && GalderaActivity.isShowLaunchAd
                && GaldeRaSettings.getInstance().isPrivacyAgreedDeprecated()
                && !GaldeRaSettings.getInstance().isNewGuideRequired()
                && isSplashAdAllowed && !isCharging;
    }

    /**
     * The stored layouts and the counter view are read later by AdHandler when it switches
     * sources. kuaiyouTextView becomes the countdown view for the SplashAD source.
     */
    public void startAdRequest(Activity activity, RelativeLayout gdtAdLayout, RelativeLayout fallbackAdLayout, RelativeLayout myselfAdLayout
            , ImageView myselfAdImageView, TextView kuaiyouTextView) {
        mActivity = activity;
        this.gdtAdLayout = gdtAdLayout;
        this.fallbackAdLayout = fallbackAdLayout;
        this.myselfAdLayout = myselfAdLayout;

        this.splashImageView = myselfAdImageView;
        this.splashCounterView = kuaiyouTextView;


        LogUtil2.debug(TAG, "BEGIN_REQUEST_ALL_AD");

        if (adHandler == null) {
            adHandler = new AdHandler();
        }

        adTimeoutSeconds = ConfigManager2.getInstance().getRequestAdTime();

        //自有广告
        adDisplayed = myselfClosed = gdtClosed = adviewClosed = fallbackClosed = false;
        requestMyselfAd(activity, myselfAdImageView);

        // Cleared after requestMyselfAd has posted MSG_TIMEOUT, so the timeout handled later
        // belongs to this run.
        allAdClosed = false;
    }

    /**
     * Starts the own ad and arms the overall timeout. Each failure path sends MSG_LOAD_FAILED,
     * which AdHandler turns into a SplashAD request.
     */
    private void requestMyselfAd(final Activity activity, final ImageView adImageView) {
        if (adDisplayed) {
            return;
        }
        if (adHandler == null) {
            adHandler = new AdHandler();
        }
        adImageView.setVisibility(View.VISIBLE);
        StatisticManager.onEvent("SPLASH_0004");

        adType = ADTYPE.MYSELF_AD;
        LogUtil2.debug(TAG, "MYSELF: onAdStart");
        final AdClient adClient = AdClient.getInstance();
        adClient.requestSplashAd(new AdClient.AdCallback() {

            // Holds the chosen ad's data across the callback so the click listener can read
            // jumpUrl after the image loads.
            boolean myselfAdSuccess = false;
            String jumpUrl;
            String adName;
            String imageUrl;

            @Override
            public void onAdsLoaded(String channelName, List<AdCategory> adCats) {
            }

            @Override
            public void onSplashLoaded(List<AdCategory> categories) {
                // If the source was given up or the timeout already fired, the view is hidden and
                // the result is dropped.
                if (myselfClosed || allAdClosed) {
                    adImageView.setVisibility(View.INVISIBLE);
                    return;
                }
                if (categories != null) {
                    for (AdCategory category : categories) {
                        if (emptyPlaceholder.equals(category.getChannelName())) {
                            final AdData2 ad = category.getAd();
                            if (ad != null) {
                                LogUtil2.debug(TAG, "MyselfAd: onADSuccess");
                                adName = ad.getName();
                                if (!TextUtils.isEmpty(adName)) {
                                    LogUtil2.debug(TAG, "myself ad name: " + adName);
                                }
                                jumpUrl = ad.getJumpUrl();
                                if (!TextUtils.isEmpty(jumpUrl)) {
                                    LogUtil2.debug(TAG, "myself ad jumpUrl: " + jumpUrl);
                                }

                                imageUrl = ad.getCreativeMaterial();
                                if (!TextUtils.isEmpty(imageUrl)) {
                                    LogUtil2.debug(TAG, "myself ad imgUrl: " + imageUrl);
                                    // The overall timeout is cancelled as soon as an image URL
                                    // exists. From here on, only onLoadFailed can send the flow to
                                    // the next source.
                                    if (adHandler != null) {
                                        adHandler.removeMessages(MSG_TIMEOUT);
                                    }
                                    myselfAdSuccess = true;
                                    // Posted to the view so the image load starts on the UI
                                    // thread.
                                    adImageView.post(() -> onMyselfAdReady(ad));
                                }
                            }
                        }
                    }
                }
                LogUtil2.debug(TAG, "isMyselfAdSuccess: " + myselfAdSuccess);
                // Covers a null list, no matching category, a null ad, or an empty image URL. Each
                // of these moves on to the next source.
                if (!myselfAdSuccess && adHandler != null) {
                    adHandler.sendEmptyMessage(MSG_LOAD_FAILED);
                }
            }


            private void onMyselfAdReady(AdData2 ad) {
                loadImage(ad.getCreativeMaterial());
            }

            private void loadImage(@NonNull String url) {
                // Loads with centerCrop. The ad counts as displayed only once the drawable is set,
                // which is when onAdShown is reported.
                Glide.with(activity)
                        .applyDefaultRequestOptions(new RequestOptions().centerCrop())
                        .load(url)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                if (resource != null) {
                                    adImageView.setImageDrawable(resource);


                                    // 处理点击跳转
                                    if (!TextUtils.isEmpty(jumpUrl) && activity != null) {
                                        // A click listener is attached only when there is a target
                                        // URL. Without one the image is not clickable.
                                        adImageView.setOnClickListener((v) -> handleClick(activity, v));
                                    }
                                    adDisplayed = true;
                                    if (adListener != null) {
                                        adListener.onAdShown();
                                    }
                                } else {
                                    if (adListener != null) {
                                        adListener.onAdFailed();
                                    }
                                }
                            }

                            // The listener is told about the click before the URL opens.
                            private void handleClick(Activity activity, View view) {
                                if (adListener != null) {
                                    adListener.onAdClicked2();
                                }
                                AppLauncher.openUrl(activity, jumpUrl);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                if (adHandler != null) {
                                    adHandler.sendEmptyMessage(MSG_LOAD_FAILED);
                                }
                            }
                        });
            }

            @Override
            public void onBizError(String msg) {
                LogUtil2.debug(TAG, "myself onRequestFailure: " + msg);
                if (adHandler != null) {
                    adHandler.sendEmptyMessage(MSG_LOAD_FAILED);
                }
            }

            @Override
            public void onError(String msg) {
                LogUtil2.debug(TAG, "myself onError: " + msg);
                if (adHandler != null) {
                    adHandler.sendEmptyMessage(MSG_LOAD_FAILED);
                }
            }
        });
        // Timeout in milliseconds is the configured seconds times 1000. For example, 2 gives 2000.
        adHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, adTimeoutSeconds * MILLIS_PER_SECOND);

    }

    /**
     * AdHandler calls this with myselfAdLayout and splashCounterView, so the SplashAD ad uses the
     * same container and counter as the own ad.
     */
    private void requestGdtAd(Activity activity, RelativeLayout gdtAdLayout, final TextView kuaiyouTextView) {
        if (adDisplayed) {
            return;
        }

        if (adHandler == null) {
            adHandler = new AdHandler();
        }
        gdtAdLayout.setVisibility(View.VISIBLE);
        LogUtil2.debug(TAG, "");

        SplashAD splashAD = new SplashAD(activity, kuaiyouTextView, splashAppId, splashPosId, new SplashADListener() {

            @Override
            public void onADPresent() {
                if (adHandler != null) {
                    adHandler.removeMessages(MSG_TIMEOUT);
                }
                if (gdtClosed || allAdClosed) {
                    gdtAdLayout.setVisibility(View.INVISIBLE);
                    return;
                }
                if (kuaiyouTextView != null) {
                    kuaiyouTextView.setVisibility(View.VISIBLE);
                }

                LogUtil2.debug(TAG, "");
                adDisplayed = true;
                if (adListener != null) {
                    adListener.onAdShown();
                }
            }

            @Override
            public void onADDismissed() {
                LogUtil2.debug(TAG, "");
                if (adListener != null) {
                    adListener.onAdClosed2();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                LogUtil2.debug(TAG, "" + adError.getErrorMsg() + ", " + adError.getErrorCode());
                if (adHandler != null) {
                    adHandler.sendEmptyMessage(MSG_LOAD_FAILED);
                }

            }

            @Override
            public void onADClicked() {
                LogUtil2.debug(TAG, "");
                if (adListener != null) {
                    adListener.onAdClicked2();
                }
            }

            @Override
            public void onADTick(long l) {
                if (kuaiyouTextView != null) {
                    kuaiyouTextView.setText((l / MILLIS_PER_SECOND + 1) + "");
                }
            }

            @Override
            public void onADExposure() {
                LogUtil2.debug(TAG, "");
            }

            @Override
            public void onADLoaded(long l) {
                LogUtil2.debug(TAG, "");
            }
        }, 3000);

        // Set before fetching, so a later failure message goes to the GDT_AD branch.
        adType = ADTYPE.GDT_AD;
        LogUtil2.debug(TAG, "");
        splashAD.fetchAndShowIn(gdtAdLayout);
    }

    private void requestAdViewAd(Activity activity, RelativeLayout adviewAdLayout) {
        if (adDisplayed) {
            return;
        }

        if (adHandler == null) {
            adHandler = new AdHandler();
        }
        adviewAdLayout.setVisibility(View.VISIBLE);

        AdViewSpreadManager mAdviewSpread = new AdViewSpreadManager(activity, spreadPlacementId, adviewAdLayout);
        mAdviewSpread.setSpreadNotifyType(0);

        // With this type, a failure message makes AdHandler report onAdSourceClosed and onAdFailed
        // instead of trying another source.
        adType = ADTYPE.ADVIEW_AD;
        LogUtil2.debug(TAG, "adview: onAdStart");


        mAdviewSpread.setOnAdViewListener(new AdViewSpreadListener() {
            @Override
            public void onAdClicked() {
                LogUtil2.debug(TAG, "adview: onAdClicked");
            }

            @Override
            public void onAdDisplayed() {
                if (adHandler != null) {
                    adHandler.removeMessages(MSG_TIMEOUT);
                }
                if (adviewClosed || allAdClosed) {
                    adviewAdLayout.setVisibility(View.INVISIBLE);
                    return;
                }

                LogUtil2.debug(TAG, "adview: onAdDisplayed");
                adDisplayed = true;
                if (adListener != null) {
                    adListener.onAdShown();
                }
            }

            @Override
            public void onAdReceived() {
                LogUtil2.debug(TAG, "adview: onAdReceived");
            }

            @Override
            public void onAdFailedReceived(String arg0) {
                LogUtil2.debug(TAG, "adview: onAdFailedReceived: " + arg0);
                if (adHandler != null) {
                    adHandler.sendEmptyMessage(MSG_LOAD_FAILED);
                }
            }

            @Override
            public void onAdClosed() {
                LogUtil2.debug(TAG, "adview: onAdClosed");
                if (adListener != null) {
                    adListener.onAdClosed2();
                }
            }

            @Override
            public void onAdSpreadPrepareClosed() {
                LogUtil2.debug(TAG, "adview: onAdSpreadPrepareClosed");
                if (adListener != null) {
                    adListener.onAdClosed2();
                }
            }

            @Override
            public void onAdClosedByUser() {
                LogUtil2.debug(TAG, "adview: onAdClosedByUser");
            }

            @Override
            public void onAdNotifyCustomCallback(int arg0, int arg1) {
                LogUtil2.debug(TAG, "adview: onAdNotifyCustomCallback");
            }
        });
    }

    private void requestFallbackAd(Activity activity, RelativeLayout adLayout) {
    }

    /**
     * Callbacks to the caller. When a source is given up, onAdSourceClosed is always called before
     * onAdFailed.
     */
    public interface AdStatusListener {
        /**
         * 广告展示成功
         */
        void onAdShown();

        /**
         * 广告点击关闭
         */
        void onAdClosed2();

        /**
         * 广告点击 2
         */
        void onAdClicked2();
        /**
         * 广告源关闭
         */
        void onAdSourceClosed();

        /**
         * 广告加载失败
         */
        void onAdFailed();

        void onAdError(String msg);
    }

    /**
     * Handles failures and the timeout one at a time on its looper. It decides the next source
     * from adType.
     */
    private class AdHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_FAILED:
                    // After the timeout nothing more is tried, even if a source reports failure
                    // later.
                    if (allAdClosed) {
                        LogUtil2.debug(TAG, "HAS_CLOSED_ALL_AD_REQUEST");
                        return;
                    }

                    switch (adType) {
                        case GDT_AD:
                            if (!adDisplayed) {
                                LogUtil2.debug(TAG, "GDT_AD: CLOSE_ADVIEW_SDK");
                                gdtClosed = true;
                                // Reports failure and stops only when the stored views are missing
                                // and a listener exists.
                                if ((mActivity == null || gdtAdLayout == null) && adListener != null) {
                                    adListener.onAdSourceClosed();
                                    adListener.onAdFailed();
                                    return;
                                }
                                requestFallbackAd(mActivity, gdtAdLayout);

                            }
                            break;
                        case BAIDU_AD:
                            if (!adDisplayed) {
                                LogUtil2.debug(TAG, "BAIDU_AD: CLOSE_BAIDU_AD_SDK");
                                fallbackClosed = true;
                                if (adListener != null) {
                                    adListener.onAdSourceClosed();
                                    adListener.onAdFailed();
                                }
                            }
                            break;
                        case ADVIEW_AD:
                            if (!adDisplayed) {
                                LogUtil2.debug(TAG, "ADVIEW_AD: CLOSE_ADVIEW_SDK");
                                adviewClosed = true;
                                if (adListener != null) {
                                    adListener.onAdSourceClosed();
                                    adListener.onAdFailed();
                                }
                            }
                            break;

                        case MYSELF_AD:
                            if (!adDisplayed) {
                                LogUtil2.debug(TAG, "MYSELF_AD: CLOSE_MYSELF_SDK");
                                // Marks the own ad as given up, so a late onSplashLoaded hides its
                                // image.
                                myselfClosed = true;

                                //自有广告失败后改为请求广点通
                                if ((mActivity == null || myselfAdLayout == null || splashCounterView == null) && adListener != null) {
                                    adListener.onAdSourceClosed();
                                    adListener.onAdFailed();
                                    return;
                                }
                                // requestGdtAd sets adType to GDT_AD, so the next failure takes
                                // the GDT_AD branch.
                                requestGdtAd(mActivity, myselfAdLayout, splashCounterView);
                            }
                            break;
                    }
                    break;
                case MSG_TIMEOUT:
                    LogUtil2.debug(TAG, "CLOSE_ALL_AD");
                    allAdClosed = true;
                    // Removing the other pending messages stops a queued MSG_LOAD_FAILED from
                    // starting another source after the timeout.
                    removeCallbacksAndMessages(null);
                    if (adListener != null) {
                        adListener.onAdSourceClosed();
                        adListener.onAdFailed();
                    }
                    break;
                default:
                    break;
            }
        }
    }


}

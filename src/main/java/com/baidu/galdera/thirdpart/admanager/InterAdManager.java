/*
 * Singleton that loads one native ad by trying providers in a fallback chain: GDT first, then
 * AdView, then a Baidu loader. When a provider fails, its callback posts MSG_AD_CANCEL.
 * InterAdHandler reads adType, which records the provider last requested, and schedules the next
 * loader 200 ms later. loadAds also arms one 10 s timeout for the whole chain. If it fires, it
 * sets timedOut, drops every pending retry and reports one failure, and results that arrive later
 * are ignored. Ads that do load reach the AdListener through one of two onAdLoaded overloads, one
 * taking an image URL and one taking a View.
 */
package com.baidu.galdera.thirdpart.admanager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.baidu.carlife.core.LogUtil2;
import com.kuaiyou.loader.AdViewNativeManager;
import com.kuaiyou.loader.loaderInterface.AdViewNativeListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.List;

public class InterAdManager {
    private static final String TAG = "InterAdManager";
    /**
     * Identifiers handed to the provider SDK constructors below.
     */
    private static final String baiduAppId = "YOUR_BAIDU_APP_ID";
    private static final String kuaiyouAppKey = "YOUR_ADVIEW_APP_KEY";
    private static final String adViewPosIdAlt = "YOUR_ADVIEW_POS_ID_ALT";
    private static final String adViewPosId = "YOUR_ADVIEW_POS_ID";
    private static final String gdtAppId = "YOUR_GDT_APP_ID";
    private static final String gdtPosId = "YOUR_GDT_POS_ID";
    /**
     * MSG_AD_CANCEL is sent by a provider's failure callback to move the chain on. MSG_AD_TIMEOUT
     * is armed by loadAds and removed only when an ad loads, so its 10000 ms covers all providers
     * together, not each one.
     */
    private static final int MSG_AD_CANCEL = 1001;
    private static final int MSG_AD_TIMEOUT = 1002;
    private static final int AD_TIMEOUT_MS = 10000;
    private AdViewNativeManager adViewManager;
    private NativeUnifiedAD nativeUnifiedAd;
    private InterAdHandler adHandler;
    /**
     * Provider requested most recently. It is set by each loader and reset to NON by loadAds and
     * by the timeout, and the handler switches on it to pick the next provider.
     */
    private ADTYEP adType = ADTYEP.NON;
    private AdListener listener;
    private Context mContext;
    /**
     * These flags are volatile so a write made on one thread is visible to reads of the SDK
     * callbacks and the handler on another.
     */
    private volatile boolean timedOut = false;
    private volatile boolean paused = false;
    private volatile boolean retryEnabled = true;

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that first calls
     * getInstance, and Android throws if that thread has none. adHandler is assigned only here, so
     * once destory clears it, it is never recreated.
     */
    private InterAdManager() {
        if (adHandler == null)
            adHandler = new InterAdHandler();
    }

    /**
     * Holder idiom: the JVM initialises InstanceHolder, and so creates the instance, lazily and
     * thread-safely on the first access.
     */
    public static InterAdManager getInstance() {
        return InstanceHolder.instance;
    }

    public AdViewNativeManager getAdViewManager() {
        return adViewManager;
    }

    public NativeUnifiedAD getNativeUnifiedAd() {
        return nativeUnifiedAd;
    }

    /**
     * Only drops the reference; no SDK teardown is called here.
     */
    public void releaseAdViewManager() {
        if (adViewManager != null)
            adViewManager = null;
    }

    public void releaseNativeUnifiedAd() {
        if (nativeUnifiedAd != null)
            nativeUnifiedAd = null;
    }

    public void releaseAllAds() {
        releaseAdViewManager();
        releaseNativeUnifiedAd();
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Removes pending messages and posted retries, then clears the handler and listener. After
     * this, loadAds still requests GDT, but no timeout is armed and no fallback runs, because
     * every callback checks adHandler for null.
     */
    public void destory() {
        if (adHandler != null) {
            adHandler.removeCallbacksAndMessages(null);
            adHandler = null;
        }
        if (listener != null)
            listener = null;
    }

    /**
     * paused and retryEnabled only suppress the fallback on MSG_AD_CANCEL; a timeout that is
     * already armed still fires and reports failure.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setRetryEnabled(boolean retryEnabled) {
        this.retryEnabled = retryEnabled;
    }

    /**
     * Starts a fresh chain. Releasing both SDK objects first guarantees loadGdtAd creates a new
     * request. removeMessages before the delayed send keeps at most one timeout pending when
     * loadAds is called repeatedly.
     */
    public void loadAds(Context context) {
        this.mContext = context;
        adType = ADTYEP.NON;
        releaseAllAds();
        loadGdtAd(mContext);
        timedOut = false;
        if (adHandler != null) {
            adHandler.removeMessages(MSG_AD_TIMEOUT);
            adHandler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, AD_TIMEOUT_MS);
        }
    }

    public ADTYEP getAdType() {
        return adType;
    }

    /**
     * Creates the GDT SDK object with its callbacks, asks for one ad with loadData(1), and marks
     * adType GDT_AD so that a failure falls through to AdView.
     */
    private void loadGdtAd(Context context) {
        if (nativeUnifiedAd == null) {
            nativeUnifiedAd = new NativeUnifiedAD(context, gdtAppId, gdtPosId, new NativeADUnifiedListener() {
                @Override
                public void onADLoaded(List<NativeUnifiedADData> list) {
                    // A result after the timeout is dropped because failure was already reported.
                    // On success the chain's timeout is removed so it cannot fire afterwards.
                    if (timedOut)
                        return;
                    if (adHandler != null)
                        adHandler.removeMessages(MSG_AD_TIMEOUT);
                    LogUtil2.d(TAG, "GDT: onADLoaded");
                    // Only the first ad is used. Title and description are joined with no
                    // separator (title "A" and desc "B" give "AB"). The URL stays null when empty,
                    // and adId is null for GDT.
                    if (list != null && list.size() > 0) {
                        NativeUnifiedADData data = list.get(0);
                        if (data != null) {
                            StringBuilder builder = new StringBuilder();
                            if (!TextUtils.isEmpty(data.getTitle()))
                                builder.append(data.getTitle());
                            if (!TextUtils.isEmpty(data.getDesc()))
                                builder.append(data.getDesc());
                            String url = null;
                            if (!TextUtils.isEmpty(data.getImgUrl()))
                                url = data.getImgUrl();
                            if (listener != null)
                                listener.onAdLoaded(data, url, builder.toString(), null);
                        }
                    }

                }

                @Override
                public void onNoAD(AdError adError) {
                    LogUtil2.d(TAG, "GDT: onNoAD: " + (adError != null
                            ? adError.getErrorCode() + ", " + adError.getErrorMsg() : "null"));
                    if (listener != null) {
                        if (adError != null)
                            listener.onAdFailed(adError.getErrorMsg());
                        else
                            listener.onAdFailed("adError is null");
                    }
                    if (adHandler != null)
                        adHandler.sendEmptyMessage(MSG_AD_CANCEL);
                }
            });
            nativeUnifiedAd.loadData(1);
            adType = ADTYEP.GDT_AD;
        }
    }

    /**
     * Same pattern as loadGdtAd, for AdView. It marks adType ADVIEW_AD so that a failure here
     * moves the chain on to the Baidu loader.
     */
    private void loadAdViewAd(Context context) {
        if (adViewManager == null) {
            adViewManager = new AdViewNativeManager(context, kuaiyouAppKey, adViewPosId, new AdViewNativeListener() {
                @Override
                public void onNativeAdReceived(final List list) {
                    if (timedOut)
                        return;
                    if (adHandler != null)
                        adHandler.removeMessages(MSG_AD_TIMEOUT);
                    LogUtil2.d(TAG, "adview: onNativeAdReceived list：" + list);
                    if (list != null && !list.isEmpty()) {
                        // Each entry is read as a HashMap keyed by "adId", "adImage", "title",
                        // "description" and "nativeView". An entry without adId is dropped without
                        // calling the listener.
                        HashMap nativead = (HashMap) list.get(0);
                        LogUtil2.d(TAG, "adview: onNativeAdReceived nativead: " + nativead);
                        if (nativead.get("adId") == null)
                            return;
                        StringBuilder builder = new StringBuilder();
                        String adId = (String) nativead.get("adId");
                        // Two ad shapes are handled. When "adImage" is present, its string form
                        // goes to the URL overload. Otherwise a NativeExpressADView from
                        // "nativeView" goes to the View overload, with text taken from its bound
                        // AdData.
                        if (nativead.get("adImage") != null) {
                            if (nativead.get("title") != null) {
                                String title = String.valueOf(nativead.get("title"));
                                if (!TextUtils.isEmpty(title))
                                    builder.append(title);
                            }
                            if (nativead.get("description") != null) {
                                String desc = String.valueOf(nativead.get("description"));
                                if (!TextUtils.isEmpty(desc))
                                    builder.append(desc);
                            }
                            LogUtil2.d(TAG, "adveiw: onNativeAdReceived img");
                            String imageUrl = String.valueOf((CharSequence) nativead.get("adImage"));
                            if (!TextUtils.isEmpty(imageUrl) && listener != null)
                                listener.onAdLoaded(nativead, imageUrl, builder.toString(), adId);
                        } else {
                            LogUtil2.d(TAG, "adview: onNativeAdReceived nativeView");
                            NativeExpressADView adView = (NativeExpressADView) nativead.get("nativeView");
                            if (adView != null && listener != null) {
                                AdData adData = adView.getBoundData();
                                if (adData != null) {
                                    if (!TextUtils.isEmpty(adData.getTitle()))
                                        builder.append(adData.getTitle());
                                    if (!TextUtils.isEmpty(adData.getDesc()))
                                        builder.append(adData.getDesc());
                                }
                                listener.onAdLoaded(nativead, adView, builder.toString(), adId);
                            }
                        }
                    }
                }

                @Override
                public void onNativeAdReceiveFailed(String s) {
                    // Reports the SDK's message, then posts MSG_AD_CANCEL; with adType ADVIEW_AD,
                    // the handler schedules retryBaiduAd.
                    LogUtil2.d(TAG, "adview: onNativeAdReceiveFailed: " + s);
                    if (listener != null)
                        listener.onAdFailed(s);
                    if (adHandler != null)
                        adHandler.sendEmptyMessage(MSG_AD_CANCEL);
                }

                @Override
                public void onDownloadStatusChange(int i) {
                    LogUtil2.d(TAG, "adview: onDownloadStatusChange");
                }

                @Override
                public void onNativeAdClosed(View view) {
                    LogUtil2.d(TAG, "adview: onNativeAdClosed");
                }
            });
            adViewManager.setAdSize(192, 110);
            adViewManager.requestAd();
            adType = ADTYEP.ADVIEW_AD;
        }
    }

    private void loadBaiduAd(Context context) {

    }

    /**
     * Provider tags stored in adType; NON means no provider request is current.
     */
    public enum ADTYEP {
        NON, BAIDU_AD, ADVIEW_AD, GDT_AD
    }

    /**
     * The View overload carries express ad views, and the String overload carries an image URL
     * that may be null for GDT. adId is null for GDT ads.
     */
    public interface AdListener {
        void onAdLoaded(Object nativead, View nativeView, String adDesc, String adId);

        void onAdLoaded(Object nativead, String adImgUrl, String adDesc, String adId);

        void onAdFailed(String failMsg);
    }

    private static class InstanceHolder {
        private static InterAdManager instance = new InterAdManager();
    }

    /**
     * Non-static inner class, so it reads and writes the singleton's fields directly; it runs on
     * the Looper bound in the constructor.
     */
    private class InterAdHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A cancel is ignored while paused, with retries disabled, or after the timeout.
                // Removing queued cancels keeps a duplicate failure from scheduling a second
                // retry.
                case MSG_AD_CANCEL:
                    if (paused)
                        break;
                    if (!retryEnabled)
                        break;
                    if (timedOut)
                        break;
                    adHandler.removeMessages(MSG_AD_CANCEL);
                    switch (adType) {
                        case GDT_AD:
                            LogUtil2.d(TAG, "GDT_AD_SDK_REQUTES_CANCEL");
                            // postDelayed queues a Runnable rather than a message, so
                            // removeMessages(MSG_AD_CANCEL) leaves it in place; only
                            // removeCallbacksAndMessages(null) clears it.
                            postDelayed(this::retryAdViewAd, 200);
                            break;
                        case ADVIEW_AD:
                            LogUtil2.d(TAG, "OTHER_AD_SDK_REQUTES_CANCEL");
                            postDelayed(this::retryBaiduAd, 200);
                            break;
                        case BAIDU_AD:
                            LogUtil2.d(TAG, "BAIDU_AD_SDK_REQUTES_CANCEL");
                            break;
                    }
                    break;
                case MSG_AD_TIMEOUT:
                    // Setting timedOut makes late SDK results return early. Clearing the queue
                    // drops any scheduled retry, so the listener gets a single timeout failure.
                    timedOut = true;
                    adType = ADTYEP.NON;
                    removeCallbacksAndMessages(null);
                    if (listener != null)
                        listener.onAdFailed("request all ad timeout");
                    break;
            }
        }

        /**
         * Both retries reuse the Context stored by the latest loadAds.
         */
        private void retryBaiduAd() {
            loadBaiduAd(mContext);
        }

        private void retryAdViewAd() {
            loadAdViewAd(mContext);
        }
    }
}

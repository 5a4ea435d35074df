/*
 * Requests ads for four placements (splash, interstitial, welfare, navigation TTS) from one HTTP
 * endpoint and reports results through the caller's AdCallback. Each public request method takes a
 * lazily built URL that differs only in its ad_position value, passes it through
 * HttpClient2.target, and enqueues it on OkHttp, so every callback runs on an OkHttp worker thread
 * rather than on the caller's thread. For splash, welfare and navigation TTS, Gson parses the
 * response body into AdResponse, and the result goes by errno to a load callback or to onBizError,
 * while transport failures go to onError. All requests share one OkHttpClient held by the single
 * instance from getInstance.
 */
package com.baidu.galdera.thirdpart.admanager.ads;

import android.text.TextUtils;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.common.net.HttpClient2;
import com.baidu.galdera.thirdpart.admanager.ads.model.AdCategory;
import com.baidu.galdera.thirdpart.admanager.ads.model.AdResponse;
import com.google.gson.Gson;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AdClient {
    private static final String TAG = "b";

    /**
     * Holder class: the JVM initializes INSTANCE once, when getInstance first touches this class,
     * so the client is created lazily without explicit locking.
     */
    private static class InstanceHolder {
        private static AdClient INSTANCE = new AdClient();
    }

    /**
     * Shared by every request method; requestSplashAd derives a short-timeout copy from it instead
     * of changing it.
     */
    private OkHttpClient httpClient;

    /**
     * Each URL is assembled on first use and kept for the life of the singleton, since every part
     * comes from AdConfig constants that do not change after class initialization; later calls
     * only convert the cached builder to a String.
     */
    private StringBuilder splashUrl;
    private StringBuilder interUrl;
    private StringBuilder welfareUrl;
    private StringBuilder naviTtsUrl;

    private AdClient() {
        if (httpClient == null) {
           httpClient = new OkHttpClient();
        }
    }

    /**
     * Example result: HOST +
     * "/galdera/ad/show?endpoint=android&version=<versionCode>&ad_position=1". Values are appended
     * without URL encoding, which works only because they are plain constants.
     */
    private String buildSplashUrl() {
        if (splashUrl == null) {
            splashUrl = new StringBuilder();
            splashUrl.append(AdConfig.HOST)
                    .append(AdConfig.AD_SHOW_PATH)
                    .append("?")
                    .append("endpoint=" + AdConfig.PLATFORM)
                    .append("&version=" + AdConfig.VERSION)
                    .append("&ad_position=" + AdConfig.POSITION_SPLASH);
        }

        // Logs the URL on every call, not only the first, so each request leaves its target in the
        // debug log.
        LogUtil2.d(TAG, "splash ad url: " + splashUrl.toString());
        return splashUrl.toString();
    }

    /**
     * Same shape as buildSplashUrl, ending in ad_position=2 (AdConfig.POSITION_INTER).
     */
    private String buildInterUrl() {
        if (interUrl == null) {
            interUrl = new StringBuilder();
            interUrl.append(AdConfig.HOST)
                    .append(AdConfig.AD_SHOW_PATH)
                    .append("?")
                    .append("endpoint=" + AdConfig.PLATFORM)
                    .append("&version=" + AdConfig.VERSION)
                    .append("&ad_position=" + AdConfig.POSITION_INTER);
        }

        LogUtil2.d(TAG, "inter ad url: " + interUrl.toString());
        return interUrl.toString();
    }

    /**
     * Same shape as buildSplashUrl, ending in ad_position=3 (AdConfig.POSITION_WELFARE).
     */
    private String buildWelfareUrl() {
        if (welfareUrl == null) {
            welfareUrl = new StringBuilder();
            welfareUrl.append(AdConfig.HOST)
                    .append(AdConfig.AD_SHOW_PATH)
                    .append("?")
                    .append("endpoint=" + AdConfig.PLATFORM)
                    .append("&version=" + AdConfig.VERSION)
                    .append("&ad_position=" + AdConfig.POSITION_WELFARE);
        }

        LogUtil2.d(TAG, "inter ad url: " + welfareUrl.toString());
        return welfareUrl.toString();
    }

    /**
     * Same shape as buildSplashUrl, ending in ad_position=4 (AdConfig.POSITION_NAVI_TTS).
     */
    private String buildNaviTtsUrl() {
        if (naviTtsUrl == null) {
            naviTtsUrl = new StringBuilder();
            naviTtsUrl.append(AdConfig.HOST)
                    .append(AdConfig.AD_SHOW_PATH)
                    .append("?")
                    .append("endpoint=" + AdConfig.PLATFORM)
                    .append("&version=" + AdConfig.VERSION)
                    .append("&ad_position=" + AdConfig.POSITION_NAVI_TTS);
        }

        LogUtil2.d(TAG, "getNaviTTSAdUrl inter ad url: " + naviTtsUrl.toString());
        return naviTtsUrl.toString();
    }

    /**
     * Returns the one shared instance; there is no other way to get one because the constructor is
     * private.
     */
    public static AdClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 请求启动广告
     */
    public void requestSplashAd(AdCallback callback) {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(Duration.ofSeconds(1))
                    .readTimeout(Duration.ofSeconds(1))
                    .build();
        }

        Request request = new Request.Builder().url(HttpClient2.target(buildSplashUrl())).build();
        // newBuilder gives a client that shares the base client's connection pool and dispatcher
        // but uses 1-second connect and read timeouts, so a slow server sends the splash request
        // to onFailure quickly while the other request methods keep the base client's timeouts.
        httpClient.newBuilder()
                .connectTimeout(Duration.ofSeconds(1))
                .readTimeout(Duration.ofSeconds(1))
                .build()
                .newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Covers connection errors and timeouts; a null callback is allowed, and
                        // the failure is then only logged.
                        LogUtil2.d(TAG, "requestSplashAd >>> onFailure: " + e.toString());
                        if (callback != null) {
                            callback.onError(e.toString());
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // A missing or empty body ends the request with no callback at all, so
                        // callers must not rely on receiving one of the four callback methods.
                        if (response.body() == null) {
                            return;
                        }

                        // string() reads the whole body into memory and closes it; the HTTP status
                        // code is not checked, so any non-empty body is parsed below, whatever the
                        // status.
                        String json = response.body().string();
                        if (!TextUtils.isEmpty(json)) {
                            LogUtil2.d(TAG, "requestSplashAd >>> onResponse: " + json);
                        } else {
                            return;
                        }

                        try {
                            Gson gson = new Gson();
                            // Gson leaves absent fields at their defaults: a body such as
                            // {"data":[...]} without errno parses to errno 0 and counts as
                            // success, while a missing data key leaves the list null and no
                            // callback fires.
                            AdResponse adResponse = gson.fromJson(json, AdResponse.class);
                            if (adResponse.getErrno() == 0) {
                                // 返回成功并解析出广告实例
                                if (callback != null && adResponse.getDataList() != null) {
                                    callback.onSplashLoaded(adResponse.getDataList());
                                }
                            } else {
                                // 返回成功但包含业务错误
                                if (callback != null && !TextUtils.isEmpty(adResponse.getErrmsg())) {
                                    callback.onBizError(adResponse.getErrmsg());
                                }
                            }
                        } catch (Exception e) {
                            // Catches malformed JSON, a literal null body (fromJson returns null,
                            // so getErrno throws), and any exception thrown by the callback
                            // itself; each of these is reported through onBizError with the
                            // exception text, not through onError.
                            LogUtil2.d(TAG, "requestSplashAd >>> onResponse Exception: " + e.toString());
                            if (callback != null) {
                                callback.onBizError(e.toString());
                            }
                        }
                    }
                });
    }

    /**
     * 请求插屏广告
     */
    public void requestInterAd(AdCallback callback) {
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }

        Request request = new Request.Builder().url(HttpClient2.target(buildInterUrl())).build();
        // Uses the base client directly, so this request keeps OkHttp's default timeouts rather
        // than the 1-second ones used for splash.
        httpClient.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtil2.d(TAG, "onFailure: " + e.toString());
                        if (callback != null) {
                            callback.onError(e.toString());
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.body() != null) {
                            String json = response.body().string();
                            if (!TextUtils.isEmpty(json)) {
                                LogUtil2.d(TAG, "onResponse: " + json);
                            }
                        }
                    }
                });
    }


    /**
     * 请求福利广告
     */
    public void requestWelfareAd(AdCallback callback) {
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }

        Request request = new Request.Builder().url(HttpClient2.target(buildWelfareUrl())).build();
        httpClient.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtil2.d(TAG, "requestWelfareAd >>> onFailure: " + e.toString());
                        if (callback != null) {
                            callback.onError(e.toString());
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.body() == null) {
                            return;
                        }

                        String json = response.body().string();
                        if (!TextUtils.isEmpty(json)) {
                            LogUtil2.d(TAG, "requestWelfareAd >>> onResponse: " + json);
                        } else {
                            return;
                        }

                        try {
                            Gson gson = new Gson();
                            AdResponse adResponse = gson.fromJson(json, AdResponse.class);
                            if (adResponse.getErrno() == 0) {
                                // 返回成功并解析出广告实例
                                if (callback != null && adResponse.getDataList() != null) {
                                    // Welfare results go to onAdsLoaded with the raw body as well
                                    // as the parsed list, so the caller can keep the original
                                    // JSON; errors are handled the same way as in requestSplashAd.
                                    callback.onAdsLoaded(json, adResponse.getDataList());
                                }
                            } else {
                                // 返回成功但包含业务错误
                                if (callback != null && !TextUtils.isEmpty(adResponse.getErrmsg())) {
                                    callback.onBizError(adResponse.getErrmsg());
                                }
                            }
                        } catch (Exception e) {
                            LogUtil2.d(TAG, "requestWelfareAd >>> onResponse Exception: " + e.toString());
                            if (callback != null) {
                                callback.onBizError(e.toString());
                            }
                        }
                    }
                });
    }

    /**
     * 请求导航 TTS 广告
     */
    public void requestNaviTtsAd(AdCallback callback) {
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }

        Request request = new Request.Builder().url(HttpClient2.target(buildNaviTtsUrl())).build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil2.d(TAG, "requestNaviTTSAd >>> onFailure: " + e.toString());
                if (callback != null) {
                    callback.onError(e.toString());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() == null) {
                    return;
                }

                String json = response.body().string();
                if (!TextUtils.isEmpty(json)) {
                    LogUtil2.d(TAG, "requestNaviTTSAd >>> onResponse: " + json);
                } else {
                    return;
                }

                try {
                    Gson gson = new Gson();
                    AdResponse adResponse = gson.fromJson(json, AdResponse.class);
                    if (adResponse.getErrno() == 0) {
                        // 返回成功并解析出广告实例
                        if (callback != null && adResponse.getDataList() != null) {
                            // Navigation TTS ads arrive through the same onAdsLoaded method as
                            // welfare ads, so a callback instance shared by both requests cannot
                            // tell them apart by method; the spoken texts sit in each AdCategory's
                            // AdData2.getTtsCombos.
                            callback.onAdsLoaded(json, adResponse.getDataList());
                        }
                    } else {
                        // 返回成功但包含业务错误
                        if (callback != null && !TextUtils.isEmpty(adResponse.getErrmsg())) {
                            callback.onBizError(adResponse.getErrmsg());
                        }
                    }
                } catch (Exception e) {
                    LogUtil2.d(TAG, "requestNaviTTSAd >>> onResponse Exception: " + e.toString());
                    if (callback != null) {
                        callback.onBizError(e.toString());
                    }
                }
            }
        });

    }

    /**
     * Callbacks are invoked on OkHttp's worker thread. onError carries the IOException text from a
     * failed call; onBizError carries either the server's errmsg or the text of an exception
     * raised while parsing or inside a callback.
     */
    public interface AdCallback {
        // 接口错误
        void onError(String msg);

        // 返回成功但是 errno 不为 0
        void onBizError(String msg);


        /**
         * Fired by requestWelfareAd and requestNaviTtsAd; jsonRaw is the whole response body,
         * errno and errmsg included, not just the data array.
         */
        void onAdsLoaded(String jsonRaw, List<AdCategory> adList);

        /**
         * Fired only by requestSplashAd, with the parsed data list and no raw JSON.
         */
        void onSplashLoaded(List<AdCategory> adList);
    }
}

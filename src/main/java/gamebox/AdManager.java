package gamebox;

import android.content.Context;
import android.text.TextUtils;

import gamebox.AdRequester.AdRequestType;
import gamebox.AppSettingInfo.ShareType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 广告管理类
 */
public class AdManager {
    /**
     * Set nowhere in the code shown here; only the singleton below is created.
     */
    private static boolean sInitialized;

    /**
     * 上下文环境
     */
    public Context context;

    public boolean enabled = false;

    public int requestType;

    public boolean fetching = false;

    public String adName;

    public String adId;

    public String adUnitId;

    /**
     * 广告位ID
     */
    public String slotId;

    /**
     * 拉取结果的监听器
     */
    public final List<WeakReference<FetchListener>> listeners;

    public int retryCount = 0;

    public boolean forceRefresh = false;

    /**
     * 当前广告信息
     */
    public AdInfo currentAdInfo;

    /**
     * 广告加载状态
     */
    public volatile boolean loading = false;

    /**
     * 单例对象
     */
    private volatile static AdManager instance;

    /**
     * 广告拉取结果状态码
     */
    public enum FetchResultCode {
        /** 拉取到了广告信息 */
        RESULT_CODE_FETCH_HAS_AD,
        /** 没有广告信息 */
        RESULT_CODE_FETCH_NO_AD,
        /** 拉取失败，且无广告信息 */
        RESULT_CODE_FETCH_FAILED,
        /** 未知错误码 */
        RESULT_CODE_FETCH_UNKNOWN
    }

    /**
     * 广告拉取的监听器
     */
    public interface FetchListener {
        /**
         * 拉取到广告回调
         */
        void onHasAd();

        /**
         * 广告拉取完成的回调
         *
         * @param category   渠道类型
         * @param adType     广告类型
         * @param resultCode 拉取结果码
         */
        void onResult(final ShareType category, final AdRequestType adType, final FetchResultCode resultCode);
    }

    /**
     * Keeps only the application context, so the long-lived singleton never holds an Activity.
     */
    private AdManager(Context context) {
        this.context = context.getApplicationContext();
        listeners = new ArrayList<>();
    }

    /**
     * Double-checked locking on the volatile instance. Only the first caller's context is used;
     * later arguments are ignored.
     */
    public static AdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager(context);
                }
            }
        }

        return instance;
    }

    /**
     * 检查广告ID是否已设置
     *
     * @return 返回true表示已设置，false表示未设置
     */
    public final boolean hasAdUnitId() {
        return !TextUtils.isEmpty(adUnitId);
    }

    /**
     * 从广告信息集合中选取一个对应应用尚未安装的广告信息
     *
     * @param adInfoList 广告信息列表
     * @return 返回可用的 {@link AdInfo}
     */
    public final AdInfo selectAvailableAd(List<AdInfo> adInfoList) {
        // Returns the first non-null entry whose package name is set and not installed. A null or
        // empty list, or no match, gives null. Each non-null entry must have a non-null
        // adDownloadInfo.
        if (adInfoList != null && adInfoList.size() > 0) {
            for (AdInfo adInfo : adInfoList) {
                if (adInfo != null) {
                    new StringBuilder("selectAdInfo: ").append(adInfo);

                    String pkgName = adInfo.adDownloadInfo.apkName;
                    if (!TextUtils.isEmpty(pkgName) && PackageUtils.getPackageInfo(context, pkgName) == null) {
                        return adInfo;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 从广告信息集合中选取一个类型匹配且对应应用尚未安装的广告信息
     *
     * @return 返回可用的 {@link AdInfo}
     */
    public final AdInfo selectAvailableCommonAd(List<AdInfo> adInfoList) {
        if (adInfoList != null && adInfoList.size() > 0) {
            for (AdInfo adInfo : adInfoList) {
                if (adInfo != null) {
                    new StringBuilder("selectAdInfo: ").append(adInfo);

                    String pkgName = adInfo.adDownloadInfo.apkName;
                    // Also requires typeFlag to equal AdInfo.AdTypeFlag. Calling equals on the
                    // constant makes a null typeFlag a non-match. adCommonInfo is only read once
                    // the install check has passed.
                    if (!TextUtils.isEmpty(pkgName) && PackageUtils.getPackageInfo(context, pkgName) == null
                            && AdInfo.bigPicDownloadType.equals(adInfo.adCommonInfo.layout)) {
                        return adInfo;
                    }
                }
            }
        }
        return null;
    }


    /**
     * 记录广告请求次数
     *
     * @param adCount 广告次数
     */
    public final void recordRequestCount(int adCount) {
        // Overwrites the stored count; it does not add to it.
        GameBoxPrefs.setPlayCount(context, adCount);
    }

    /**
     * 没有时间记录，或者已不是同一天时，重置广告请求次数
     * @param flag 不是同一天时是否重置
     */
    public final void refreshIfExpired(boolean flag) {
        long adTime = StatsReporter.getInstance().getLong(context, "gamebox_config", "ad_time");
        long currentTime = System.currentTimeMillis();

        // A stored time of 0 counts as no record and always resets, whatever flag is.
        if (adTime == 0) {
            // 还没有时间记录，重置次数
            getInstance(context).recordRequestCount(0);
        } else {
            // flag only controls the reset on a different day.
            if (!DateUtil2.isSameDay(adTime, currentTime) && flag) {
                getInstance(context).recordRequestCount(0);
            }
        }
    }

    /**
     * 判断给定次数是否不超过已记录的请求次数
     * @param count 某个请求次数
     * @return true表示不超过，false表示超过
     */
    public final boolean isWithinLimit(int count) {
        // Equal counts pass. With a stored count of 3, count 3 returns true and count 4 returns
        // false.
        if (count > GameBoxPrefs.getPlayCount(context)) {
            return false;
        }

        return true;
    }

}

/*
 * Holds one process-wide ad state object, created lazily and bound to the application context,
 * plus helpers that pick a not-yet-installed ad from a list and keep a daily request counter in
 * preferences. FetchAdTask does the fetch: it logs a start event, calls AdRequester.fetchAd, and
 * sorts the result into one of four outcomes: null, SUCCESS, EMPTY or any other status. On SUCCESS
 * it copies the manager's public fields onto the AdInfo and stores it as currentAdInfo. Every
 * outcome ends by notifying the registered listeners under the listeners lock, pruning collected
 * ones, so callers should set slotId and the other fields before running a task.
 */
package gamebox;

import android.content.Context;
import android.text.TextUtils;

import gamebox.AdRequester.AdRequestType;
import gamebox.AppSettingInfo.ShareType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 广告管理类
 */
public class AdManager {
    private static boolean sInitialized;

    /**
     * 上下文环境
     */
    public Context context;

    public boolean enabled = false;

    /**
     * Copied onto currentAdInfo.adNoClickAdCount when a fetch succeeds; the AdInfo's own
     * requestType field takes the task's adType instead.
     */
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

    /**
     * Copied onto currentAdInfo.adEncourageCount when a fetch succeeds.
     */
    public int retryCount = 0;

    /**
     * Copied onto currentAdInfo.flag when a fetch succeeds.
     */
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
     * Keeps only the application context, so the singleton does not hold on to an Activity passed
     * by the first caller.
     */
    private AdManager(Context context) {
        this.context = context.getApplicationContext();
        listeners = new ArrayList<>();
    }

    /**
     * Double-checked locking on the class, paired with the volatile instance field; once the
     * instance exists, the context passed by later callers is ignored.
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
        // A null or empty adUnitId both count as not set.
        return !TextUtils.isEmpty(adUnitId);
    }

    /**
     * 从广告信息集合中选取一个对应应用尚未安装的广告信息
     *
     * @param adInfoList 广告信息列表
     * @return 返回可用的 {@link AdInfo}
     */
    public final AdInfo selectAvailableAd(List<AdInfo> adInfoList) {
        // Returns the first non-null entry whose package name is non-empty and for which
        // PackageUtils finds no package info, meaning the app is not installed. A null or empty
        // list, or no match, gives null. Entries must have adDownloadInfo set, since it is read
        // directly.
        if (adInfoList != null && adInfoList.size() > 0) {
            for (AdInfo adInfo : adInfoList) {
                if (adInfo != null) {
                    new StringBuilder("selectAdInfo: ").append(adInfo);

                    String pkgName = adInfo.adDownloadInfo.apkName;
                    // List order decides: with [installed A, missing B, missing C], B is returned
                    // and C is never checked.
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
        // Same rules as selectAvailableAd, plus the layout must equal AdInfo.bigPicDownloadType.
        if (adInfoList != null && adInfoList.size() > 0) {
            for (AdInfo adInfo : adInfoList) {
                if (adInfo != null) {
                    new StringBuilder("selectAdInfo: ").append(adInfo);

                    String pkgName = adInfo.adDownloadInfo.apkName;
                    // The constant is on the left of equals, so an entry whose layout is null
                    // simply fails the match.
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
        // The count is the value that isWithinLimit later compares against.
        GameBoxPrefs.setPlayCount(context, adCount);
    }

    /**
     * 没有时间记录，或者已不是同一天时，重置广告请求次数
     * @param flag 不是同一天时是否重置
     */
    public final void refreshIfExpired(boolean flag) {
        // A stored value of 0 means no time has been recorded yet.
        long adTime = StatsReporter.getInstance().getLong(context, "gamebox_config", "ad_time");
        long currentTime = System.currentTimeMillis();

        // With no record, the count is reset whatever flag is; this method itself never writes
        // ad_time.
        if (adTime == 0) {
            // 还没有时间记录，重置次数
            getInstance(context).recordRequestCount(0);
        } else {
            // A different day resets the count only when flag is true; on the same day, or with
            // flag false, the count is kept. getInstance(context) returns this same singleton.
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
        // Returns true when count is at most the stored value. With a stored value of 3, counts 0
        // to 3 pass and 4 fails.
        if (count > GameBoxPrefs.getPlayCount(context)) {
            return false;
        }

        return true;
    }

    /**
     * 拉取广告的任务
     */
    public static final class FetchAdTask implements Runnable {

      /**
       * 管理广告工具类
       */
      final AdManager adManager;

      /**
       * 渠道
       */
      final ShareType category;

      /**
       * 广告请求类型
       */
      final AdRequestType adType;

      /**
       * The task keeps a reference to the manager and reads its fields when it runs, not when it
       * is built.
       */
      public FetchAdTask(AdManager adManager, ShareType category, AdRequestType adType) {
        this.adManager = adManager;
        this.category = category;
        this.adType = adType;
      }

      /**
       * Runs the whole fetch synchronously on the calling thread. Listener callbacks run on that
       * thread while the listeners lock is held.
       */
      @Override
      public final void run() {
        final Context context = adManager.context;
        final ShareType category = this.category;
        final AdRequestType adType = this.adType;
        // slotId is read once here for the start event; the later branches read adManager.slotId
        // again.
        final String slotId = adManager.slotId;

        // Start event. Common ads log "gafa" with no subtype. Excitation-style ads log "eac" with
        // subtype 1 for plain, 2 for queue or update, and 3 for play. Any other type logs nothing.
        if (adType == AdRequestType.TYPE_AD_EXCITATION) {
          GameEventReporter.sendGameEventFetch(context, "eac", slotId, 1, category.ordinal());
        } else if (adType == AdRequestType.TYPE_AD_COMMON) {
          GameEventReporter.sendGameEventType(context, "gafa", slotId, category.ordinal());
        } else if (adType == AdRequestType.TYPE_QUEUE_EXCITATION
                || adType == AdRequestType.TYPE_UPDATE_EXCITATION) {
          GameEventReporter.sendGameEventFetch(context, "eac", slotId, 2, category.ordinal());
        } else if (adType == AdRequestType.TYPE_PLAY_EXCITATION) {
          GameEventReporter.sendGameEventFetch(context, "eac", slotId, 3, category.ordinal());
        }

        AdInfo adInfo = AdRequester.fetchAd(adManager.context, category, adType);
        // A null result is treated as a failed fetch: the error is reported, then listeners get
        // FAILED.
        if (adInfo == null) {
          // 拉取广告出错，上报错误信息
          AdEventReporter.reportAdEvent(adManager.context, category, adType, adManager.slotId);

          // resultCode is fixed in each block, so only its matching branch of the if chain below
          // ever fires.
          FetchResultCode resultCode = FetchResultCode.RESULT_CODE_FETCH_FAILED;
          synchronized (adManager.listeners) {
            // Removing at i shifts the next element into slot i, so i is stepped back before the
            // loop increments it. Example: with [A, collected, C], the entry at index 1 is
            // removed, i goes to 0 then 1, and C is visited next.
            for (int i = 0; i < adManager.listeners.size(); i++) {
              FetchListener listener = adManager.listeners.get(i).get();
              if (listener == null) {
                // 移除已回收的监听器，下标保持不变
                adManager.listeners.remove(i);
                i--;
                continue;
              }

              if (resultCode == FetchResultCode.RESULT_CODE_FETCH_HAS_AD) {
                listener.onHasAd();
              } else if (resultCode == FetchResultCode.RESULT_CODE_FETCH_NO_AD) {
                listener.onResult(category, adType, FetchResultCode.RESULT_CODE_FETCH_NO_AD);
              } else if (resultCode == FetchResultCode.RESULT_CODE_FETCH_FAILED) {
                listener.onResult(category, adType, FetchResultCode.RESULT_CODE_FETCH_FAILED);
              } else if (resultCode == FetchResultCode.RESULT_CODE_FETCH_UNKNOWN) {
                listener.onResult(category, adType, FetchResultCode.RESULT_CODE_FETCH_UNKNOWN);
              }
            }
          }
          return;
        }

        // 拉取广告成功
        if (adInfo.adStatus == AdInfo.AdStatus.SUCCESS) {
          // Stored before listeners are notified, so onHasAd handlers can read currentAdInfo.
          adManager.currentAdInfo = adInfo;
          adManager.currentAdInfo.adNoClickAdCount = adManager.requestType;
          // The slot id is stored in pkgName. The success events below send currentAd.pkgName, so
          // they carry the slot id.
          adManager.currentAdInfo.pkgName = adManager.slotId;
          adManager.currentAdInfo.adEncourageCount = adManager.retryCount;
          adManager.currentAdInfo.flag = adManager.forceRefresh;

          // requestType is set to this task's adType, so the currentAd.requestType check further
          // down matches adType.
          adManager.currentAdInfo.requestType = adType;
          adManager.currentAdInfo.adChannel = category;

          // On success only common ads send the TYPE_B report; the EMPTY branch sends it for every
          // type.
          if (adType == AdRequestType.TYPE_AD_COMMON) {
            // 只有常规广告才上报
            AdReportKeys.reportOriginal(context, category, AdReportKeys.TYPE_B, (Map) null,
                    adManager.currentAdInfo.extraParam);
          }

          // 上报获取到广告信息的统计
          final AdInfo currentAd = adManager.currentAdInfo;
          // The layout picks subtype 1 for picture, 2 for picture download, 3 for video and 4 for
          // video download. The first check that holds wins, and a layout matching none of them
          // logs no "gafs" event.
          if (adType == AdRequestType.TYPE_AD_COMMON) {
            boolean TypeOne = ExcitationRouter.isPictureAd(currentAd.adCommonInfo.layout);
            boolean TypeTwo = ExcitationRouter.isPictureDownloadAd(currentAd.adCommonInfo.layout);
            boolean TypeThree = ExcitationRouter.isVideoAd(currentAd.adCommonInfo.layout);
            boolean TypeFour = ExcitationRouter.isVideoDownloadAd(currentAd.adCommonInfo.layout);

            if (TypeOne) {
              GameEventReporter.sendGameEventId(context, "gafs", currentAd.pkgName, 1,
                      category.ordinal(), currentAd.adCommonInfo.id);
            } else if (TypeTwo) {
              GameEventReporter.sendGameEventId(context, "gafs", currentAd.pkgName, 2,
                      category.ordinal(), currentAd.adCommonInfo.id);
            } else if (TypeThree) {
              GameEventReporter.sendGameEventId(context, "gafs", currentAd.pkgName, 3,
                      category.ordinal(), currentAd.adCommonInfo.id);
            } else if (TypeFour) {
              GameEventReporter.sendGameEventId(context, "gafs", currentAd.pkgName, 4,
                      category.ordinal(), currentAd.adCommonInfo.id);
            }
          } else if (adType == AdRequestType.TYPE_AD_EXCITATION
                  || adType == AdRequestType.TYPE_QUEUE_EXCITATION
                  || adType ==AdRequestType.TYPE_UPDATE_EXCITATION
                  || adType == AdRequestType.TYPE_PLAY_EXCITATION) {
            // 激励广告
            boolean TypeFive = ExcitationRouter.isVideoOrVerticalVideoAd(currentAd.adCommonInfo.layout);
            // For excitation ads, the first number is 3 for video or vertical video and 4 for the
            // download variant. The second number is 1 for plain, 2 for queue or update and 3 for
            // play. Example: a play ad with a video layout sends 3, 3.
            boolean TypeSix = ExcitationRouter.isVideoOrVerticalVideoDownloadAd(currentAd.adCommonInfo.layout);

            if (currentAd.requestType == AdRequestType.TYPE_AD_EXCITATION) {
              if (TypeFive) {
                GameEventReporter.sendGameEventCtype(context, "eafs", currentAd.pkgName, 3, 1,
                        category.ordinal(), currentAd.adCommonInfo.id);
              } else if (TypeSix) {
                GameEventReporter.sendGameEventCtype(context, "eafs", currentAd.pkgName, 4, 1,
                        category.ordinal(), currentAd.adCommonInfo.id);
              }
            } else if (adType == AdRequestType.TYPE_QUEUE_EXCITATION
                    || adType ==AdRequestType.TYPE_UPDATE_EXCITATION) {
              if (TypeFive) {
                GameEventReporter.sendGameEventCtype(context, "eafs", currentAd.pkgName, 3, 2,
                        category.ordinal(), currentAd.adCommonInfo.id);
              } else if (TypeSix) {
                GameEventReporter.sendGameEventCtype(context, "eafs", currentAd.pkgName, 4, 2,
                        category.ordinal(), currentAd.adCommonInfo.id);
              }
            } else if (adType == AdRequestType.TYPE_PLAY_EXCITATION) {
              if (TypeFive) {
                GameEventReporter.sendGameEventCtype(context, "eafs", currentAd.pkgName, 3, 3,
                        category.ordinal(), currentAd.adCommonInfo.id);
              } else if (TypeSix) {
                GameEventReporter.sendGameEventCtype(context, "eafs", currentAd.pkgName, 4, 3,
                        category.ordinal(), currentAd.adCommonInfo.id);
              }
            }
          }

          // Success only calls onHasAd; onResult is not called with HAS_AD.
          FetchResultCode resultCode = FetchResultCode.RESULT_CODE_FETCH_HAS_AD;
          synchronized (adManager.listeners) {
            for (int i = 0; i < adManager.listeners.size(); i++) {
              FetchListener listener = adManager.listeners.get(i).get();
              if (listener == null) {
                // 移除已回收的监听器，下标保持不变
                adManager.listeners.remove(i);
                i--;
                continue;
              }

              if (resultCode == FetchResultCode.RESULT_CODE_FETCH_HAS_AD) {
                listener.onHasAd();
              } else if (resultCode == FetchResultCode.RESULT_CODE_FETCH_NO_AD) {
                listener.onResult(category, adType, FetchResultCode.RESULT_CODE_FETCH_NO_AD);
              } else if (resultCode == FetchResultCode.RESULT_CODE_FETCH_FAILED) {
                listener.onResult(category, adType, FetchResultCode.RESULT_CODE_FETCH_FAILED);
              } else if (resultCode == FetchResultCode.RESULT_CODE_FETCH_UNKNOWN) {
                listener.onResult(category, adType, FetchResultCode.RESULT_CODE_FETCH_UNKNOWN);
              }
            }
          }

          return;
        }

        // 没有广告
        if (adInfo.adStatus == AdInfo.AdStatus.EMPTY) {
          // Sends the TYPE_B report for an empty result whatever the request type.
          AdReportKeys.reportOriginal(context, category, AdReportKeys.TYPE_B, (Map) null, adInfo.extraParam);

          final Context context1 = adManager.context;
          final ShareType category1 = this.category;
          final AdRequestType adType1 = this.adType;
          // These reads give the same values as the locals at the top of run, except slotId1,
          // which re-reads adManager.slotId.
          final String slotId1 = adManager.slotId;
          // 按请求类型上报没有广告的统计
          if (adType1 == AdRequestType.TYPE_AD_COMMON) {
            // The no-ad events mirror the start events: "ganm" for common ads, and "eanm" with
            // subtypes 1, 2 or 3 for excitation-style ads.
            GameEventReporter.sendGameEventType(context1, "ganm", slotId1, category1.ordinal());
          } else if (adType1 == AdRequestType.TYPE_AD_EXCITATION) {
            GameEventReporter.sendGameEventFetch(context1, "eanm", slotId1, 1, category1.ordinal());
          } else if (adType1 == AdRequestType.TYPE_QUEUE_EXCITATION
                  || adType1 == AdRequestType.TYPE_UPDATE_EXCITATION) {
            GameEventReporter.sendGameEventFetch(context1, "eanm", slotId1, 2, category1.ordinal());
          } else if (adType1 == AdRequestType.TYPE_PLAY_EXCITATION) {
            GameEventReporter.sendGameEventFetch(context1, "eanm", slotId1, 3, category1.ordinal());
          }

          // Listeners are told NO_AD through onResult.
          FetchResultCode resultCode = FetchResultCode.RESULT_CODE_FETCH_NO_AD;
          synchronized (adManager.listeners) {
            for (int i = 0; i < adManager.listeners.size(); i++) {
              FetchListener listener = adManager.listeners.get(i).get();
              if (listener == null) {
                // 移除已回收的监听器，下标保持不变
                adManager.listeners.remove(i);
                i--;
                continue;
              }

              if (resultCode == FetchResultCode.RESULT_CODE_FETCH_HAS_AD) {
                listener.onHasAd();
              } else if (resultCode == FetchResultCode.RESULT_CODE_FETCH_NO_AD) {
                listener.onResult(category, adType, FetchResultCode.RESULT_CODE_FETCH_NO_AD);
              } else if (resultCode == FetchResultCode.RESULT_CODE_FETCH_FAILED) {
                listener.onResult(category, adType, FetchResultCode.RESULT_CODE_FETCH_FAILED);
              } else if (resultCode == FetchResultCode.RESULT_CODE_FETCH_UNKNOWN) {
                listener.onResult(category, adType, FetchResultCode.RESULT_CODE_FETCH_UNKNOWN);
              }
            }
          }
          return;
        }

        // 其他状态按未知处理，上报错误信息
        AdEventReporter.reportAdEvent(adManager.context, category, adType, adManager.slotId);

        // Any status other than SUCCESS or EMPTY is reported like a null result, but listeners get
        // UNKNOWN instead of FAILED.
        FetchResultCode resultCode = FetchResultCode.RESULT_CODE_FETCH_UNKNOWN;
        synchronized (adManager.listeners) {
          for (int i = 0; i < adManager.listeners.size(); i++) {
            FetchListener listener = adManager.listeners.get(i).get();
            if (listener == null) {
              // 移除已回收的监听器，下标保持不变
              adManager.listeners.remove(i);
              i--;
              continue;
            }

            if (resultCode == FetchResultCode.RESULT_CODE_FETCH_HAS_AD) {
              listener.onHasAd();
            } else if (resultCode == FetchResultCode.RESULT_CODE_FETCH_NO_AD) {
              listener.onResult(category, adType, FetchResultCode.RESULT_CODE_FETCH_NO_AD);
            } else if (resultCode == FetchResultCode.RESULT_CODE_FETCH_FAILED) {
              listener.onResult(category, adType, FetchResultCode.RESULT_CODE_FETCH_FAILED);
            } else if (resultCode == FetchResultCode.RESULT_CODE_FETCH_UNKNOWN) {
              listener.onResult(category, adType, FetchResultCode.RESULT_CODE_FETCH_UNKNOWN);
            }

          }
        }
        return;
      }
    }
}

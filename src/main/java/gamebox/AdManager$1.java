package gamebox;

import android.content.Context;

import gamebox.AdManager.FetchListener;
import gamebox.AdManager.FetchResultCode;
import gamebox.AdRequester.AdRequestType;
import gamebox.AppSettingInfo.ShareType;

import java.util.Map;

/**
 * 拉取广告的任务
 */
public final class AdManager$1 implements Runnable {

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
   * Fetches one ad for the given channel and request type. It reports statistics and then notifies
   * listeners with exactly one outcome.
   */
  public AdManager$1(AdManager adManager, ShareType category, AdRequestType adType) {
    this.adManager = adManager;
    this.category = category;
    this.adType = adType;
  }

  @Override
  public final void run() {
    final Context context = adManager.context;
    final ShareType category = this.category;
    final AdRequestType adType = this.adType;
    final String slotId = adManager.slotId;

    // The number argument groups request types: 1 is excitation, 2 is queue or update, 3 is play.
    // Common requests send "gafa" without a group. Any other type sends no fetch event.
    if (adType == AdRequestType.TYPE_AD_EXCITATION) {
      // category.ordinal() is sent as the channel value, so reordering ShareType constants changes
      // the reported numbers.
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
    // A null result counts as a failed fetch. It sends the same error report as an unknown status
    // and notifies with FAILED.
    if (adInfo == null) {
      // 拉取广告出错，上报错误信息
      AdEventReporter.reportAdEvent(adManager.context, category, adType, adManager.slotId);

      FetchResultCode resultCode = FetchResultCode.RESULT_CODE_FETCH_FAILED;
      // Callbacks run while the list lock is held. Adding or removing listeners from another
      // thread waits until every listener has been notified.
      synchronized (adManager.listeners) {
        for (int i = 0; i < adManager.listeners.size(); i++) {
          FetchListener listener = adManager.listeners.get(i).get();
          if (listener == null) {
            // 移除已回收的监听器，下标保持不变
            adManager.listeners.remove(i);
            // Steps back because remove shifts later entries left. For example, removing index 2
            // of 5 moves the old index 3 to index 2, and that entry must not be skipped.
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
      // Copies manager state into the ad at success time. Later changes to these manager fields do
      // not reach this AdInfo. pkgName receives the slot id, and the gafs and eafs events below
      // send it.
      adManager.currentAdInfo = adInfo;
      adManager.currentAdInfo.adNoClickAdCount = adManager.requestType;
      adManager.currentAdInfo.pkgName = adManager.slotId;
      adManager.currentAdInfo.adEncourageCount = adManager.retryCount;
      adManager.currentAdInfo.flag = adManager.forceRefresh;

      adManager.currentAdInfo.requestType = adType;
      adManager.currentAdInfo.adChannel = category;

      // On success only common requests send the TYPE_B report. An empty result sends it for every
      // type.
      if (adType == AdRequestType.TYPE_AD_COMMON) {
        // 只有常规广告才上报
        AdReportKeys.reportOriginal(context, category, AdReportKeys.TYPE_B, (Map) null,
                adManager.currentAdInfo.extraParam);
      }

      // 上报获取到广告信息的统计
      final AdInfo currentAd = adManager.currentAdInfo;
      if (adType == AdRequestType.TYPE_AD_COMMON) {
        // adCommonInfo must be non-null here. The first matching type wins, checked in order one
        // to four. If none matches, no gafs event is sent.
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
        // The first number is 3 for type five and 4 for type six. The second is the request group,
        // 1 to 3, as in the fetch events above.
        boolean TypeSix = ExcitationRouter.isVideoOrVerticalVideoDownloadAd(currentAd.adCommonInfo.layout);

        // adRequestType was set to adType above, so this test matches the adType tests in the
        // branches that follow.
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

          // On success only onHasAd is called; onResult is not invoked.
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
      // Unlike the success case, this report is sent for every request type.
      AdReportKeys.reportOriginal(context, category, AdReportKeys.TYPE_B, (Map) null, adInfo.extraParam);

      final Context context1 = adManager.context;
      final ShareType category1 = this.category;
      final AdRequestType adType1 = this.adType;
      final String slotId1 = adManager.slotId;
      // 按请求类型上报没有广告的统计
      if (adType1 == AdRequestType.TYPE_AD_COMMON) {
        GameEventReporter.sendGameEventType(context1, "ganm", slotId1, category1.ordinal());
      } else if (adType1 == AdRequestType.TYPE_AD_EXCITATION) {
        GameEventReporter.sendGameEventFetch(context1, "eanm", slotId1, 1, category1.ordinal());
      } else if (adType1 == AdRequestType.TYPE_QUEUE_EXCITATION
              || adType1 == AdRequestType.TYPE_UPDATE_EXCITATION) {
        GameEventReporter.sendGameEventFetch(context1, "eanm", slotId1, 2, category1.ordinal());
      } else if (adType1 == AdRequestType.TYPE_PLAY_EXCITATION) {
        GameEventReporter.sendGameEventFetch(context1, "eanm", slotId1, 3, category1.ordinal());
      }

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

/*
 * Starts a game download from an Activity. If the setting has a link URL and AdHelper holds no
 * content yet, the content is loaded first and the download runs from the load callback; otherwise
 * the download runs at once. performDownload reports through SdkBridge, sending the held content
 * when there is some and the game record when there is none, and logs "gddco" with 1 or 2 to
 * match. It then initialises the SDK, posts a toast that also finishes the activity, and stores
 * the current time under the package name. The two click listeners wrap cancel, which logs and
 * finishes, and start, which uses position 2.
 */
package gamebox;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.baidu.gamebox.R;

/**
 * 游戏下载工具管理类
 */
public final class GameDownloader {

  /**
   * 下载游戏
   *
   * @param activity 上下文环境
   * @param settingInfo 包信息
   * @param gameInfo 游戏信息
   * @param position 来源
   */
  public static void startDownload(final Activity activity, final AppSettingInfo settingInfo,
                                   final GameInfo gameInfo, final int position) {
    String adContent = AdHelper.getInstance(activity).adContent;
    // 有链接且还没有内容时才去拉取
    if (settingInfo != null && !TextUtils.isEmpty(settingInfo.linkUrl) && TextUtils.isEmpty(adContent)) {
      AdHelper.getInstance(activity).loadAd(settingInfo.linkUrl, gameInfo, new AdHelper.LoadCallback() {
        @Override
        public void onLoaded() {
          performDownload(activity, gameInfo, position);
        }
      });
    } else {
      performDownload(activity, gameInfo, position);
    }
  }

  /**
   * 真正下载的方法
   * @param activity 上下文
   * @param gameInfo 游戏信息封装
   * @param position 来源
   */
  public static void performDownload(final Activity activity, final GameInfo gameInfo, int position) {
    // Read again rather than passed in, because loadAd may have filled the content in before this
    // callback.
    String adContent = AdHelper.getInstance(activity).adContent;
    if (!TextUtils.isEmpty(adContent)) {
      // 已有内容时带上内容下载
      SdkBridge.reportEventDetail(activity, adContent, gameInfo.name, gameInfo.pkgName,
              gameInfo.size, gameInfo.iconUrl);

      GameEventReporter.sendGameEventFetch(activity, "gddco", gameInfo.pkgName,
              1, position);
    } else {
      // 此处采用原始的游戏地址
      new StringBuilder("downloadGame OriginalDownloadUrl: ").append(gameInfo.originalDownloadUrl);
      SdkBridge.reportRecord(activity, gameInfo);
      GameEventReporter.sendGameEventFetch(activity, "gddco", gameInfo.pkgName, 2,
              position);
    }
    SdkBridge.initSdk(activity);

    // 提示下载开始并关闭页面
    AppEnvironment.post(new Runnable() {
      @Override
      public void run() {
        ToastUtil2.makeToastFromRes(activity, R.string.gb_download_start_toast, 1);
        // Runs inside the posted Runnable, so the activity closes only after the toast is shown.
        activity.finish();
      }
    });

    // 记录下载时间
    GameBoxPrefs.setDownloadCount(activity, gameInfo.pkgName, System.currentTimeMillis());
  }

  /**
   * Logs "gddce" with the package name and closes the activity without downloading.
   */
  public static final class CancelDownloadListener implements View.OnClickListener {
    final Activity activity;
    final GameInfo gameInfo;

    public CancelDownloadListener(Activity activity, GameInfo gameInfo) {
      this.activity = activity;
      this.gameInfo = gameInfo;
    }

    @Override
    public final void onClick(View arg0) {
      // 取消下载的统计日志
      GameEventReporter.sendGameEvent(activity, "gddce", gameInfo.pkgName);
      activity.finish();
    }
  }

  public static final class StartDownloadListener implements View.OnClickListener {
    final Activity activity;
    final AppSettingInfo appSettingInfo;
    final GameInfo gameInfo;

    public StartDownloadListener(Activity activity, AppSettingInfo appSettingInfo, GameInfo gameInfo) {
      this.activity = activity;
      this.appSettingInfo = appSettingInfo;
      this.gameInfo = gameInfo;
    }

    @Override
    public final void onClick(View arg0) {
      // Position 2 is passed through to the "gddco" event as its last value.
      GameDownloader.startDownload(activity, appSettingInfo, gameInfo, 2);
    }
  }
}

package gamebox;

import android.app.Activity;
import android.view.View;

/**
 * Cancel click: logs "gddce" with the package name, then closes the activity without downloading.
 */
public final class GameDownloader$1 implements View.OnClickListener {
  final Activity activity;
  final GameInfo gameInfo;

  public GameDownloader$1(Activity activity, GameInfo gameInfo) {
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

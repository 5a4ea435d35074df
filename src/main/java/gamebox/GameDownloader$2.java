package gamebox;

import android.app.Activity;
import android.view.View;

public final class GameDownloader$2 implements View.OnClickListener {
  final Activity activity;
  final AppSettingInfo appSettingInfo;
  final GameInfo gameInfo;

  public GameDownloader$2(Activity activity, AppSettingInfo appSettingInfo, GameInfo gameInfo) {
    this.activity = activity;
    this.appSettingInfo = appSettingInfo;
    this.gameInfo = gameInfo;
  }

  @Override
  public final void onClick(View arg0) {
    // Position 2 marks the source, so downloads started from this click report 2 as their
    // position.
    GameDownloader.startDownload(activity, appSettingInfo, gameInfo, 2);
  }
}

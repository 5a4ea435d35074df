/*
 * Click handler that reports the "gmftob" event with the game's package name, then opens the
 * member center for that game while leaving the current activity open.
 */
package gamebox;

import android.app.Activity;
import android.view.View;

public final class DialogActions$5 implements View.OnClickListener {
    final Activity activity;
    final GameInfo gameInfo;
    final AppSettingInfo appSettingInfo;
    public DialogActions$5(Activity activity, GameInfo gameInfo, AppSettingInfo appSettingInfo) {
        this.activity = activity;
        this.gameInfo = gameInfo;
        this.appSettingInfo = appSettingInfo;
    }

    @Override
    public final void onClick(View param) {
        GameEventReporter.sendGameEvent(activity, "gmftob", gameInfo.pkgName);
        MemberCenterLauncher.openMemberCenter(activity, gameInfo);
    }
}

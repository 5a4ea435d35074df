/*
 * Click handler that reports the "gmetoe" event with the game's package name, then finishes the
 * activity so the screen closes.
 */
package gamebox;

import android.app.Activity;
import android.view.View;

public final class DialogActions$1 implements View.OnClickListener {
    final Activity activity;
    final GameInfo gameInfo;
    public DialogActions$1(Activity activity, GameInfo gameInfo) {
        this.activity = activity;
        this.gameInfo = gameInfo;
    }

    @Override
    public final void onClick(View param) {
        GameEventReporter.sendGameEvent(activity, "gmetoe", gameInfo.pkgName);
        activity.finish();
    }
}

/*
 * Runnable that dismisses the dialog, reports "gmftoe" for the game's package and finishes the
 * activity, giving a scheduled task the same exit as the matching click handler.
 */
package gamebox;

import android.app.Activity;

public final class DialogActions$6 implements Runnable {
    final CustomDialog dialog;
    final Activity activity;
    final GameInfo gameInfo;
    public DialogActions$6(CustomDialog dialog, Activity activity, GameInfo gameInfo) {
        this.dialog = dialog;
        this.activity = activity;
        this.gameInfo = gameInfo;
    }

    @Override
    public final void run() {
        dialog.dismiss();
        GameEventReporter.sendGameEvent(activity, "gmftoe", gameInfo.pkgName);
        activity.finish();
    }
}

/*
 * Click listener for the queue dialog's exit button: it dismisses the dialog, leaves the queue,
 * finishes the activity and reports the exit together with how long the dialog stayed shown.
 */
package gamebox;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public final class ShareDialogHelper$1 implements View.OnClickListener {
    final Activity val$activity;
    final CustomDialog val$dialog;
    final GameInfo val$gameInfo;
    final ShareState.ShareStats val$stats;

    public ShareDialogHelper$1(final Activity activity, final CustomDialog dialog, final GameInfo gameInfo, final ShareState.ShareStats stats) {
        val$activity = activity;
        val$dialog = dialog;
        val$gameInfo = gameInfo;
        val$stats = stats;
    }

    @Override
    public final void onClick(final View view) {
        ShareDialogHelper.dismissAndExit(val$activity, val$dialog);
        val$activity.finish();
        final Context context = val$activity.getApplicationContext();
        GameEventReporter.sendGameEvent(context.getApplicationContext(), "gqcqe", val$gameInfo.pkgName);
        // One timestamp serves both durations; e.g. shownAt 1000 and now 6000 reports 5000 ms, and
        // the acceleration duration is sent only if an acceleration was ever started.
        final long currentTimeMillis = System.currentTimeMillis();
        GameEventReporter.sendGameEventTime(context, "gqfete", val$gameInfo.pkgName, currentTimeMillis - val$stats.shownAt);
        if (val$stats.accelerated) {
            GameEventReporter.sendGameEventTime(context, "gqfate", val$gameInfo.pkgName, currentTimeMillis - val$stats.acceleratedAt);
        }
    }
}

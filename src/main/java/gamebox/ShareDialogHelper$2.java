/*
 * Click listener for the queue dialog's accelerate button that starts an excitation ad and counts
 * the attempt in the shared ShareStats. It does nothing without settings or without ad video info.
 */
package gamebox;

import android.app.Activity;
import android.view.View;

import com.baidu.gamebox.R;

public final class ShareDialogHelper$2 implements View.OnClickListener {
    final AppSettingInfo val$settings;
    final ShareState.ShareStats val$stats;
    final AdInfo val$adInfo;
    final Activity val$activity;
    final GameInfo val$gameInfo;
    final CustomDialog val$dialog;

    public ShareDialogHelper$2(final AppSettingInfo settings, final ShareState.ShareStats stats, final AdInfo adInfo, final Activity activity, final GameInfo gameInfo, final CustomDialog dialog) {
        val$settings = settings;
        val$stats = stats;
        val$adInfo = adInfo;
        val$activity = activity;
        val$gameInfo = gameInfo;
        val$dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        if (val$settings == null) {
            return;
        }
        // The limit is checked before the ad info; with sensorMaxCount 3, the fourth press sees
        // accelerateCount 3 and only gets the limit toast.
        if (val$stats.accelerateCount >= val$settings.sensorMaxCount) {
            ToastUtil2.makeToast(val$activity, val$activity.getString(R.string.gb_queue_accelerate_count, String.valueOf(val$settings.sensorMaxCount)), 0);
            return;
        }
        if (val$adInfo == null || val$adInfo.videoInfo == null) {
            return;
        }
        final ShareState.ShareStats stats = val$stats;
        ++stats.accelerateCount;
        ExcitationRouter.startExcitationAd(val$activity, 101);
        GameEventReporter.sendGameEvent(val$activity.getApplicationContext(), "gqcqa", val$gameInfo.pkgName);
        val$dialog.dismiss();
        // Only the first acceleration sets acceleratedAt, which ShareDialogHelper$1 uses for its
        // duration report.
        if (!val$stats.accelerated) {
            val$stats.accelerated = true;
            val$stats.acceleratedAt = System.currentTimeMillis();
        }
    }
}

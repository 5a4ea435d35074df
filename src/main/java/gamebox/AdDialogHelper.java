/*
 * Static helpers that build dialogs for the play screen and pass each one to DialogQueue with a
 * priority. The play-error dialog uses EXCLUDE_OTHER. The ad, APN warning and ad-card dialogs use
 * STANDARD. showAdCard does all its work inside a Runnable given to AppEnvironment.runOnUiThread,
 * so the card view is hidden and the dialog is built and queued from that Runnable, not on the
 * caller's thread.
 */
package gamebox;

import android.app.Activity;
import android.view.View;

import com.baidu.gamebox.R;

public final class AdDialogHelper {

    /**
     * Builds the play-error dialog for the package and queues it with EXCLUDE_OTHER, the only
     * helper in this class to use that priority.
     */
    public static void showExclusiveDialog(Activity activity, String pkgName) {
        CustomDialog dialog = DialogFactory.createPlayErrorDialog(activity, pkgName);
        DialogQueue.show(dialog, DialogQueue.DialogPriority.EXCLUDE_OTHER);
    }

    public static boolean showAdDialog(Activity activity,
                                        AppSettingInfo appSettingInfo,
                                        boolean isDownloading,
                                        String pkgName) {
        Object[] objects = {pkgName, appSettingInfo, isDownloading};
        // The factory's result goes to the queue as returned. The method reports true only when
        // the factory produced a dialog.
        CustomDialog dialog = AdDialogFactory.createAdDialog(activity, appSettingInfo, isDownloading, pkgName);
        DialogQueue.show(dialog, DialogQueue.DialogPriority.STANDARD);
        return dialog != null;
    }

    public static boolean showDialogWithListener(Activity activity,
                                                  boolean isLastApnWarningDialogShow,
                                                  View.OnClickListener listener) {
        // When the caller says the previous APN warning is still showing, this returns false
        // without building or queuing a dialog.
        if (isLastApnWarningDialogShow) {
            return false;
        }

        CustomDialog dialog = DialogFactory.createApnWarningDialog(activity, listener);
        DialogQueue.show(dialog, DialogQueue.DialogPriority.STANDARD);
        return true;
    }

    public static void showAdCard(final Activity hostActivity,
                                   final View cardView,
                                   final AdInfo adInfo,
                                   final AppSettingInfo appSetting,
                                   final String pkgName) {
        AppEnvironment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameEventReporter.sendGameEvent(hostActivity, "pgacto", pkgName);
                // Hides the card view, then offers the same choice through a dialog built on the
                // UI thread.
                cardView.setVisibility(View.GONE);

                View.OnClickListener l = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only an ad that carries video info starts the excitation ad. With a null
                        // adInfo or no video, the OK button does nothing here.
                        if (adInfo != null && adInfo.videoInfo != null) {
                            GameEventReporter.sendGameEvent(hostActivity, "pgactc", pkgName);
                            int excitationType = 103;
                            ExcitationRouter.startExcitationAd(hostActivity, excitationType);
                        }
                    }
                };

                // The countdown text comes from appSetting.downloadPageCount, with separate minute
                // and second string resources. A null appSetting throws inside this UI Runnable.
                CharSequence message = AdHelper.getInstance(hostActivity)
                        .formatCountdownText(appSetting.downloadPageCount,
                                R.string.gb_play_ad_card_dialog_desc_min,
                                R.string.gb_play_ad_card_dialog_desc_sec);
                CustomDialog dialog = new CustomDialog(hostActivity);
                dialog.setTitle(R.string.gb_play_ad_card_dialog_title);
                dialog.setMessage(message);
                dialog.setCancelButton(R.string.gb_play_ad_card_dialog_cancel,
                        new ReportAndFinishListener(hostActivity, pkgName));
                dialog.setOkButton(R.string.gb_play_ad_card_dialog_ok, l);
                dialog.setOkTextColor(R.color.gb_dialog_ok_btn);
                // Every back-key event is swallowed, so the dialog cannot be cancelled with the
                // back key and only its two buttons act on it.
                dialog.setBackKeyBlocker();
                DialogQueue.show(dialog, DialogQueue.DialogPriority.STANDARD);
            }
        });
    }

}

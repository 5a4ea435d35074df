/*
 * Builds two modal CustomDialogs bound to an activity. Neither dialog is shown here, and each
 * factory returns null when the activity is already finishing. Cancelling either dialog, by its
 * cancel button or the back key, finishes the activity. The OK buttons differ: the APN warning
 * defers to the caller's listener, while the play-error dialog reports an event and relaunches the
 * game.
 */
package gamebox;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.baidu.gamebox.R;

/**
 * DialogFactory
 */

public final class DialogFactory {
    public static CustomDialog createApnWarningDialog(final Activity activity,
                                                      final View.OnClickListener listener) {
        // Returning null avoids building a dialog on a finishing activity, so callers must check
        // the result.
        if (activity.isFinishing()) {
            return null;
        }
        CustomDialog warnningDialog = new CustomDialog(activity);
        warnningDialog.setTitle(R.string.gb_common_dlg_title);
        // Touches outside do not dismiss, so the user must pick a button or press back.
        warnningDialog.setCanceledOnTouchOutside(false);

        Spanned message = Html.fromHtml(activity.getString(R.string.gb_game_start_apn_warnning_tips));
        warnningDialog.setMessage(message);

        warnningDialog.setCancelButton(R.string.gb_game_start_warnning_dialog_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        warnningDialog.setOkButton(R.string.gb_game_start_warnning_dialog_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, OK does nothing here, and the activity stays open.
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });

        warnningDialog.setOnCancelListener(
            new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    activity.finish();
                }
            });

        return warnningDialog;
    }

    public static CustomDialog createPlayErrorDialog(final Activity activity,
                                                     final String pkgName) {
        if (activity.isFinishing()) {
            return null;
        }
        CustomDialog dialog =  new CustomDialog(activity);
        dialog.setTitle(R.string.gb_common_dlg_title);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(Html.fromHtml(activity.getString(R.string.gb_game_play_error_dialog_text)));

        dialog.setCancelButton(R.string.gb_game_play_error_dialog_exit,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.finish();
                    }
                });

        dialog.setOkButton(R.string.gb_game_play_error_dialog_ok,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventReporter.reportPkgEvent(activity, "gppedo", pkgName);
                        // The activity finishes first. The relaunch is posted 1000 ms later
                        // through AppEnvironment, keeps the requested orientation of the closed
                        // page and passes true to launchGame.
                        activity.finish();
                        AppEnvironment.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                GameManager.getInstance(activity)
                                        .launchGame(activity, pkgName, true,
                                                activity.getRequestedOrientation());
                            }
                        }, 1 * 1000L);
                    }
                }
        );

        dialog.setOnCancelListener(
            new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    activity.finish();
                }
            });

        // gpped is reported when the dialog is built, not when it is shown; gppedo is reported
        // only when OK is pressed.
        EventReporter.reportPkgEvent(activity, "gpped", pkgName);

        return dialog;
    }
}

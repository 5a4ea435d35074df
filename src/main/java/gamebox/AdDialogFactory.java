package gamebox;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.baidu.gamebox.R;

/**
 * Builds the install guide: the dialog that offers the full game for download, with the game's
 * settings giving its title, text and button word. No dialog when downloads are off for the game
 * (the caller then goes on, e.g. to its quit dialog).
 */
public final class AdDialogFactory {
    private AdDialogFactory() {
    }

    public static CustomDialog createAdDialog(final Activity activity, final AppSettingInfo settings,
            final boolean isDownloading, final String pkgName) {
        if (settings == null || !settings.downloadEnabled || activity.isFinishing()) {
            return null;
        }
        final GameInfo gameInfo = GameManager.getInstance(activity).getCachedGame(pkgName);
        if (gameInfo == null) {
            return null;
        }
        CustomDialog dialog = new CustomDialog(activity);
        if (!TextUtils.isEmpty(settings.titleText)) {
            dialog.setTitle(settings.titleText);
        }
        if (!TextUtils.isEmpty(settings.description)) {
            dialog.setMessage(settings.description);
        }
        // Shown before play (isDownloading) the guide only offers the download; shown on leaving, its
        // other button leaves the game.
        dialog.setOkButton(R.string.gb_play_time_out_download, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameDownloader.startDownload(activity, settings, gameInfo, isDownloading ? 1 : 2);
            }
        });
        if (!TextUtils.isEmpty(settings.buttonText)) {
            dialog.okButton.setText(settings.buttonText);
        }
        if (isDownloading) {
            dialog.setCancelButton(0, null);
        } else {
            dialog.setCancelButton(R.string.gb_play_time_out_exit, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
        return dialog;
    }
}

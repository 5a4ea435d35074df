/*
 * Builds the account-exception notice dialog for one game and returns null when nothing should be
 * shown. It first checks a per-package preference flag, the game's account config and that the
 * activity is not finishing. For a non-negative exception method it then writes the per-package
 * flag through one of two stores. Only a positive method produces a dialog.
 */
package gamebox;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import com.baidu.gamebox.R;

/**
 * 异常码对话框
 */
public final class AccountExceptionDialog {
    public static CustomDialog buildAccountExceptionDialog(final Activity activity,
                                                           final DeviceInfo response,
                                                           final GameInfo game) {
        final GameAccountConfig config = response.gameAccountConfigInfo;
        final boolean shouldShow = GameBoxPrefs.isAccountExceptionReported(activity, game.pkgName);
        if (!shouldShow
                || config == null
                || activity.isFinishing()) {
            return null;
        }
        // A method of 0 still rewrites the stored flag but gets no dialog and reaches the final
        // null return; a negative method skips both steps.
        if (config.accountExceptionMethod >= 0) {
            final String pkgName = game.pkgName;
            final StatsReporter runtime = StatsReporter.getInstance();
            final String key = GameBoxPrefs.buildKeyWithSuffix("account_exception_reported", pkgName);
            if (!TextUtils.isEmpty(key)) {
                // Chooses where the flag is written: with the alternate store, false goes straight
                // into the private gamebox_config preferences; otherwise the provider helper
                // writes it under the same file name and key.
                if (runtime.useAlternateStore) {
                    activity.getSharedPreferences("gamebox_config", Context.MODE_PRIVATE).edit().putBoolean(key, false).apply();
                } else {
                    SharedPrefsProvider.putBoolean2(activity, "gamebox_config", key);
                }
            }
        }
        if (config.accountExceptionMethod > 0) {
            final CustomDialog dialog = new CustomDialog(activity);
            dialog.setTitle(R.string.gb_account_exception_response_dialog_title);
            // An empty server message falls back to the bundled default text; a non-empty one is
            // rendered as HTML.
            if (TextUtils.isEmpty(config.accountExceptionMsg)) {
                dialog.setMessageRes(R.string.gb_account_exception_response_dialog_default_msg);
            } else {
                dialog.setMessage(Html.fromHtml(config.accountExceptionMsg));
            }
            dialog.applyWindowStyle();
            // The OK button has a null listener, and this method does not show the dialog itself.
            dialog.setOkButton(R.string.gb_account_exception_response_dialog_ok,
                    null);
            return dialog;
        }
        return null;
    }


}

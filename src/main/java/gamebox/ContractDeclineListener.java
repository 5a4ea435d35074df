/*
 * Handles the decline button of the contract dialog, and it also requires the ticked checkbox.
 * Unticked, it posts a ToastTask with the accept-contract message. Ticked, it reports false to the
 * callback, starts the loading view and sends a "gacrau" event with the package name. This path
 * runs no account restore.
 */
package gamebox;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import com.baidu.gamebox.R;

public final class ContractDeclineListener implements View.OnClickListener {
    final CheckBox checkBox;
    final ContractDialogs.BooleanCallback callback;
    final LoadingController loadingController;
    final View view;
    final Activity activity;
    final GameInfo gameInfo;

    public ContractDeclineListener(CheckBox checkBox, ContractDialogs.BooleanCallback callback, LoadingController loadingController, View view, Activity activity, GameInfo gameInfo) {
        this.checkBox = checkBox;
        this.callback = callback;
        this.loadingController = loadingController;
        this.view = view;
        this.activity = activity;
        this.gameInfo = gameInfo;
    }

    @Override
    public final void onClick(View v) {
        if (!checkBox.isChecked()) {
            final int gb_accept_contract_toast = R.string.gb_accept_contract_toast;
            AppEnvironment.post(new ToastTask(gb_accept_contract_toast));
            return;
        }
        // A null callback is skipped, but loading still starts and the event is still sent.
        if (callback != null) {
            callback.onResult(false);
        }
        loadingController.startLoading(view);
        GameEventReporter.sendGameEvent(activity, "gacrau", gameInfo.pkgName);
    }
}

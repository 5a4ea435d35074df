/*
 * Handles the accept button of a contract dialog. If the checkbox is not ticked it only shows a
 * long toast. Once it is ticked, it marks the loading controller logged in, queues an
 * AccountRestoreTask on TaskExecutor, starts the loading view and sends a "gacrap" event with the
 * game's package name. The restore outcome later reaches the same BooleanCallback.
 */
package gamebox;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.baidu.gamebox.R;

public final class ContractAcceptListener implements View.OnClickListener {
    final CheckBox checkBox;
    final Activity activity;
    final LoadingController loadingController;
    final GameInfo gameInfo;
    final DeviceInfo deviceInfo;
    final ContractDialogs.BooleanCallback callback;
    final View view;

    public ContractAcceptListener(CheckBox checkBox, Activity activity, LoadingController loadingController, GameInfo gameInfo, DeviceInfo deviceInfo, ContractDialogs.BooleanCallback callback, View view) {
        this.checkBox = checkBox;
        this.activity = activity;
        this.loadingController = loadingController;
        this.gameInfo = gameInfo;
        this.deviceInfo = deviceInfo;
        this.callback = callback;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        if (!checkBox.isChecked()) {
            ToastUtil2.makeToastFromRes(activity, R.string.gb_accept_contract_toast, Toast.LENGTH_LONG);
        } else {
            loadingController.isLoggedIn = true;
            // The restore is queued before startLoading, so the loading view appears while the
            // task's result is still pending.
            TaskExecutor.Holder.INSTANCE.execute(new AccountRestoreTask(deviceInfo, activity, gameInfo, callback));
            loadingController.startLoading(view);
            GameEventReporter.sendGameEvent(activity, "gacrap", gameInfo.pkgName);
        }
    }
}

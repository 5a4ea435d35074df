/*
 * Shows the dialogs used when no Bluetooth address was obtained. After a permission request,
 * whether it is granted or denied, a tips dialog offers either to close or to enter the address by
 * hand. The input dialog checks the typed text and, if it passes, stores it in preferences and
 * restarts the Bluetooth stack. One shared instance holds both dialogs. Each dialog is built on
 * its first show and then reused, so its listeners keep the Activity and wrapper from that first
 * call until onDestroyDialogs drops them.
 */
package com.baidu.galdera.bluetooth;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.galdera.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.carlife.core.screen.presentation.mvp.GalderaViewWrapper;
import com.baidu.carlife.logic.BluetoothLogic;
import com.baidu.galdera.util.PermissionHelper;
import com.baidu.carlife.util.PreferenceUtil2;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.galdera.view.dialog.CustomCommonDialog;

public class BluetoothAddressDialogs {

    private  CustomCommonDialog tipsDialog ;
    private CustomCommonDialog inputDialog ;

    /**
     * Holder idiom: the shared instance is created when getInstance first loads this nested class.
     */
    private static class InstanceHolder {
        private static BluetoothAddressDialogs instance = new BluetoothAddressDialogs();
    }

    public static BluetoothAddressDialogs getInstance() {
        return BluetoothAddressDialogs.InstanceHolder.instance;
    }

    /**
     * 请求权限
     */
    public void requestPermissionsThenShow(final Activity context, final GalderaViewWrapper wrapper, String... permission) {
        // Both callbacks lead to the same tips dialog, so the result of the permission request
        // does not change what the user sees next.
        PermissionHelper.getInstance().requestPermissions(context, permission, new PermissionHelper.PermissionCallback() {

            // 权限申请成功
            @Override
            public void onGranted() {
                showNoAddressTips(context,wrapper);
            }

            // 权限被拒绝
            @Override
            public void onDenied() {
                showNoAddressTips(context,wrapper);
            }
        });
    }

    /*
    若没有获取到地址的提示框
     */
    private void showNoAddressTips(final Activity context,final GalderaViewWrapper wrapper) {
        LogUtil2.debug("bt_guide","没有获取到蓝牙地址的提示框 BtTipsDialog");
        // The dialog is built only once. Later calls reuse it with listeners bound to the context
        // and wrapper of the first call.
        if (tipsDialog == null) {
            tipsDialog = new CustomCommonDialog(context);
            tipsDialog.setContentMessage(R.string.bt_phone_exception);
            tipsDialog.setFirstBtnText(R.string.permission_ok);
            tipsDialog.setSecondBtnText(R.string.input_title);

            tipsDialog.setOnFirstBtnClickListener(new ClickCallback() {
                @Override
                public void onClick() {
                    LogUtil2.debug("bt_guide","没有获取到蓝牙地址的提示框 点击-- 知道了");
                    if (tipsDialog != null) {
                        tipsDialog.dismiss();
                    }
                }
            });

            tipsDialog.setOnSecondBtnClickListener(new ClickCallback() {
                @Override
                public void onClick() {
                    LogUtil2.debug("bt_guide","没有获取到蓝牙地址的提示框 点击-- 去输入");
                    if (tipsDialog != null) {
                        tipsDialog.dismiss();
                    }
                    // The tips dialog is dismissed first, so only the input dialog stays on
                    // screen.
                    showInputAddressDialog(context,wrapper);
                }
            });
        }
        // The isShown check keeps repeated calls from showing the same dialog twice.
        if (tipsDialog != null && !tipsDialog.isShown()) {
            wrapper.showDialog(tipsDialog);
        }
    }

    /*
    输入蓝牙地址的输入框
     */
    private void showInputAddressDialog(final Activity context, final GalderaViewWrapper wrapper) {
        LogUtil2.debug("bt_guide","输入蓝牙地址的输入框  InputBtMacDialog");
        if (inputDialog == null) {
            inputDialog = new CustomCommonDialog(context);
            inputDialog.setTitleText(R.string.bt_mac_input_tips);
            inputDialog.setEditTextVisible();
            inputDialog.setFirstBtnText(R.string.cancel_action);
            inputDialog.setSecondBtnText(R.string.dlg_ok);

            inputDialog.setOnFirstBtnClickListener(new ClickCallback() {
                @Override
                public void onClick() {
                    inputDialog.setDismissDlgState(false);
                    if (inputDialog != null) {
                        inputDialog.dismiss();
                    }
                }
            });

            inputDialog.setOnSecondBtnClickListener(new ClickCallback() {
                @Override
                public void onClick() {
                    LogUtil2.debug("bt_guide","输入蓝牙地址的输入框 点击-- 确定");
                    // There are three cases. Empty raw text gives the "empty" toast. Non-empty
                    // text whose trimmed length is not 17 gives the "wrong" toast; for example, "
                    // " is not empty but trims to length 0. Any 17-character trimmed text is
                    // accepted. For example, "00:11:22:33:44:55" is 17 characters long, and the
                    // check looks at length only, not format.
                    if (inputDialog != null && TextUtils.isEmpty(inputDialog.getEtInputContent())) {
                        inputDialog.setDismissDlgState(true);
                        ToastUtil2.showToast("您输入的蓝牙地址为空，请输入!");
                    } else if(inputDialog != null && !TextUtils.isEmpty(inputDialog.getEtInputContent())
                            &&(inputDialog.getEtInputContent().trim().length() != 17)){
                        inputDialog.setDismissDlgState(true);
                        ToastUtil2.showToast("您输入的蓝牙地址不对，请确认后重新输入!");
                    } else {
                        if (inputDialog != null) {
                            inputDialog.setDismissDlgState(false);
                            // The trimmed text is saved under the key "bt_mac_addr".
                            PreferenceUtil2.getInstance().putString("bt_mac_addr",inputDialog.getEtInputContent().trim());
                            LogUtil2.debug("bt_guide","输入的蓝牙地址："+inputDialog.getEtInputContent().trim());
                            inputDialog.dismiss();
                        }
                        // This runs after the dialog is dismissed, on the Activity captured when
                        // the dialog was first built.
                        reinitBluetooth(context);
                    }
                }
            });
        }

        if (inputDialog != null && !inputDialog.isShown()) {
            wrapper.showDialog(inputDialog);
        }
    }

    /*
    重新初始化蓝牙
     */
    private void reinitBluetooth(Activity activity) {
        // The manager is uninitialised before it is re-initialised with the Activity.
        // BluetoothLogic is then initialised and started. The listener is updated last, so it gets
        // the address read after the restart.
        BluetoothManager2.getInstance().uninit();
        BluetoothManager2.getInstance().init(activity);
        BluetoothLogic.getInstance().init();
        BluetoothLogic.getInstance().start();
        DialogCancelListener.update(BluetoothUtil.getAddress());
    }

    /**
     * Setting both fields to null makes the next show build fresh dialogs bound to the new
     * Activity and wrapper.
     */
    public void onDestroyDialogs() {
        LogUtil2.debug("bt_guide", "执行了BtCompatibleAndInputGuide onDestroyDialog()");
        if(inputDialog != null) {
            inputDialog.dismiss();
            inputDialog = null;
        }
        if(tipsDialog != null){
            tipsDialog.dismiss();
            tipsDialog = null;
        }
    }

}

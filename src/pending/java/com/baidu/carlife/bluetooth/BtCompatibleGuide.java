/*
 * Guides the user when the phone's Bluetooth address could not be read. After a permission request
 * a tips dialog appears, and its second button opens an input dialog for typing the address by
 * hand. A valid entry is saved in preferences under "bt_mac_addr", and then Bluetooth is
 * re-initialised and a connection started. Both dialogs are fields of the singleton, built lazily
 * with an Activity and shown through the DialogShower passed in; dismissDialogs clears them so
 * later shows rebuild them.
 */
package com.baidu.carlife.bluetooth;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.baidu.carlife.R;
import com.baidu.carlife.core.LogUtil;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.carlife.core.screen.presentation.view.DialogShower;
import com.baidu.carlife.logic.BtConnectLogic;
import com.baidu.carlife.util.PreferenceHelper2;
import com.baidu.galdera.util.ToastUtil;
import com.baidu.carlife.view.dialog.MessageDialog;
import com.yanzhenjie.permission.a_2;
import com.yanzhenjie.permission.b_2;

import java.util.List;

/**
 * Process-wide singleton holding the two dialogs; each dialog is built on first use and
 * reused until dismissDialogs releases it.
 */
public class BtCompatibleGuide {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile BtCompatibleGuide instance;
    private MessageDialog tipsDialog;
    private MessageDialog macInputDialog;

    private BtCompatibleGuide() {
    }

    public static BtCompatibleGuide getInstance() {
        // The first check skips locking once the instance exists; the second check inside the lock
        // stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (BtCompatibleGuide.class) {
                if (instance == null) {
                    instance = new BtCompatibleGuide();
                }
            }
        }
        return instance;
    }

    /**
     * 申请权限，无论授予还是拒绝，都弹出没有获取到蓝牙地址的提示框
     *
     * @param activity 请求权限的activity上下文
     */
    public void requestBluetoothPermissions(Activity activity, DialogShower dialogShower, String... permissions) {
        // Both callbacks registered on this chain call showTipsDialog, so the tips dialog follows
        // the request whichever callback is invoked.
        b_2.a(activity)
                .a()
                .a(permissions)
                .a(new a_2<List<String>>() {
                    @Override
                    public void a(List<String> permissions) {
                        showTipsDialog(activity, dialogShower);
                    }
                })
                .b(new a_2<List<String>>() {

                    @Override
                    public void a(@NonNull List<String> data) {
                        showTipsDialog(activity, dialogShower);
                    }
                })
                .h_();
    }

    private void showTipsDialog(final Activity activity, DialogShower dialogShower) {
        //没有获取到蓝牙地址的提示框 BtTipsDialog
        LogUtil.d("desaco", "没有获取到蓝牙地址的提示框 BtTipsDialog");
        // Listeners are attached only when the dialog is first built, so they keep the activity
        // and dialogShower of that first call; later calls with other arguments reuse them until
        // dismissDialogs nulls the field.
        if (tipsDialog == null) {
            tipsDialog = new MessageDialog(activity);
            tipsDialog.setContentMessage(R.string.bt_phone_exception);

            tipsDialog.setFirstButtonText(R.string.permission_ok);
            tipsDialog.setSecondButtonText(R.string.input_title);
            tipsDialog.setFirstButtonListener(new ClickCallback() {
                @Override
                public void onClick() {
                    //没有获取到蓝牙地址的提示框 点击-- 知道了
                    LogUtil.d("desaco", "没有获取到蓝牙地址的提示框 点击-- 知道了");
                    if (tipsDialog != null) {
                        tipsDialog.dismiss();
                    }
                }
            });

            tipsDialog.setSecondButtonListener(new ClickCallback() {
                @Override
                public void onClick() {
                    //没有获取到蓝牙地址的提示框 点击-- 去输入
                    LogUtil.d("desaco", "没有获取到蓝牙地址的提示框 点击-- 去输入");
                    if (tipsDialog != null) {
                        tipsDialog.dismiss();
                    }

                    // The input dialog opens only after the tips dialog has been dismissed, so
                    // this path never shows both at once.
                    showMacInputDialog(activity, dialogShower);
                }
            });
        }
        // The isShown check stops a repeated trigger from handing the same dialog to the shower
        // twice.
        if(tipsDialog!=null&& !tipsDialog.isShown()){
            dialogShower.showDialog(tipsDialog);
        }

    }

    //手动输入Mac地址的输入框
    private void showMacInputDialog(final Activity activity, DialogShower dialogShower) {
        //输入蓝牙地址的输入框 InputBtMacDialog
        LogUtil.d("desaco", "输入蓝牙地址的输入框  InputBtMacDialog");
        if (macInputDialog == null) {
            macInputDialog = new MessageDialog(activity);
            macInputDialog.setInputTips(R.string.bt_mac_input_tips);
            macInputDialog.showInputView();
            macInputDialog.setFirstButtonText(R.string.cancel_action);
            macInputDialog.setSecondButtonText(R.string.dlg_ok);
            macInputDialog.setFirstButtonListener(new ClickCallback() {
                @Override
                public void onClick() {
                    //输入蓝牙地址的输入框 点击-- 取消
                    //手动设置本MessageDialog关闭MessageDialog
                    macInputDialog.setDismissDlgState(false);
                    if (macInputDialog != null) {
                        macInputDialog.dismiss();
                    }
                }
            });
            macInputDialog.setSecondButtonListener(new ClickCallback() {
                @Override
                public void onClick() {
                    //输入蓝牙地址的输入框 点击-- 确定
                    LogUtil.d("desaco", "输入蓝牙地址的输入框 点击-- 确定");
                    //手动设置本MessageDialog不自动关闭MessageDialog
                    if (macInputDialog != null && TextUtils.isEmpty(macInputDialog.getEtInputContent())){
                        // For null or empty input a toast appears and the dismiss state is set to
                        // true; the dialog is not dismissed here, so the user can type again.
                        macInputDialog.setDismissDlgState(true);
                        ToastUtil.showToast("您输入的蓝牙地址为空，请输入!");
                    } else if(macInputDialog!=null && !TextUtils.isEmpty(macInputDialog.getEtInputContent()) && macInputDialog.getEtInputContent().trim().length() != 17){
                        // Any non-empty text whose trimmed length is not exactly 17 is rejected
                        // the same way; for example " 12 " trims to length 2 and gets this toast,
                        // while 17 characters with surrounding spaces pass.
                        macInputDialog.setDismissDlgState(true);
                        ToastUtil.showToast("您输入的蓝牙地址不对，请确认后重新输入!");
                    }else{
                        //手动设置本MessageDialog关闭MessageDialog
                        if (macInputDialog != null) {
                            macInputDialog.setDismissDlgState(false);
                            // The trimmed text, not the raw field, is stored, so leading and
                            // trailing spaces are dropped before saving.
                            PreferenceHelper2.getInstance().putString("bt_mac_addr", macInputDialog.getEtInputContent().trim());
                            LogUtil.d("desaco", "输入的蓝牙地址：" + macInputDialog.getEtInputContent().trim());

                            macInputDialog.dismiss();
                        }

                        // This runs only after a valid entry has been saved and the dialog
                        // dismissed; rejected input never reaches it.
                        connectBluetooth(activity);
                    }

                }
            });
        }
        if (macInputDialog!=null&& !macInputDialog.isShown()){
            dialogShower.showDialog(macInputDialog);
        }

    }


    private void connectBluetooth(Activity activity) {
        // This method fixes the order reset, init, prepare, startConnect; the callback is
        // registered with BtStateHolder only after the connect has been started.
        BtHelper.getInstance().reset();

        BtHelper.getInstance().init(activity);
        BtConnectLogic.getInstance().prepare();

        BtConnectLogic.getInstance().startConnect();
        BtConnectHelper.setCallback(BtStateHolder.getInstance());
    }

    /**
     * The dialogs are dismissed and released, so the next show builds new objects.
     */
    public void dismissDialogs() {
        LogUtil.d("desaco", "执行了BtCompatibleAndInputGuide onDestroyDialog()");
        // Nulling after dismiss makes the next show build a new dialog with new listeners, so
        // references to the old Activity and DialogShower are dropped.
        if (macInputDialog != null) {
            macInputDialog.dismiss();
            macInputDialog = null;
        }

        if (tipsDialog != null) {
            tipsDialog.dismiss();
            tipsDialog = null;
        }
    }
}

/*
 * Shows and dismisses the connection-help dialogs: a guide dialog, a USB-debugging dialog and a
 * custom dialog whose texts the caller supplies. Each dialog is built on its first show and reused
 * after that. Every show and dismiss goes through the Screen delegate taken from DialogManager at
 * construction, and most of those calls check the delegate for null first. The button handlers
 * dismiss their own dialog, and may also open a presentation fragment by number, log a statistics
 * event or launch system settings.
 */
package com.baidu.carlife.wrong;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageButton;

import com.baidu.carlife.R;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.galdera.core.screen.Screen;
import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.carlife.core.screen.presentation.mvp.DialogManager;
import com.baidu.galdera.view.dialog.CommonDialog;
import com.baidu.navi.util.StatisticManager;
import com.baidu.galdera.wrong.UsbWrongManager;

public class WrongDialogManager {

    /**
     * This is the shared delegate that actually displays the dialogs; when it is null, the guarded
     * calls do nothing and isDialogShowing returns false.
     */
    private Screen screenDialogManager = null;
    private CommonDialog adbDialog = null;

    private CommonDialog guideDialog = null;

    private Context mContext;

    private CommonDialog commonDialog;

    public WrongDialogManager() {
        // The application context is used both to build the dialogs and to start settings, which
        // is why openDevelopmentSettings adds FLAG_ACTIVITY_NEW_TASK.
        mContext = GaldeRaContext.getInstance().getApplicationContext();
        screenDialogManager = DialogManager.getInstance().getDelegate();
    }

    public void showGuideDialog() {
        // The dialog is built once, and later calls show the same instance again.
        if (guideDialog == null) {
            guideDialog = new CommonDialog(mContext)
                    .setTitleText(R.string.wrong_guide_tips_title)
                    .setContentMessage(R.string.wrong_guide_tips_msg)
                    .setFirstBtnText(R.string.nsdk_string_confirm)
                    .setOnFirstBtnClickListener(new ClickCallback() {
                        @Override
                        public void onClick() {
                            if (null != screenDialogManager) {
                                screenDialogManager.dismissDialog(guideDialog);
                            }

                            // Confirm first dismisses the dialog, then opens fragment 609 and logs
                            // the event; the negative button only dismisses.
                            PresentationManager.getInstance().showFragment(609, null);
                            StatisticManager.onEvent("CONNECT_0009");
                        }
                    }).setSecondBtnText(R.string.nsdk_string_negative)
                    .setOnSecondBtnClickListener(new ClickCallback() {
                        @Override
                        public void onClick() {
                            if (null != screenDialogManager) {
                                screenDialogManager.dismissDialog(guideDialog);
                            }
                        }
                    });
        }
        if (null != screenDialogManager) {
            screenDialogManager.showDialog(guideDialog);
        }
    }

    public void dismissGuideDialog() {
        // This does nothing when the guide dialog was never built or has already been dismissed.
        if (guideDialog != null && !guideDialog.isDismiss()) {
            screenDialogManager.dismissDialog(guideDialog);
        }
    }

    public void showAdbDialog() {
        LogUtil2.d(UsbWrongManager.TAG, "popADBEnableDialog");

        if (adbDialog == null) {
            adbDialog = new CommonDialog(mContext)
                    .setTitleText(R.string.connectguide_dialog_title)
                    .setContentMessage(R.string.connectguide_dialog_hint)
                    .setFirstBtnText(R.string.connectguide_dialog_ok)
                    .setOnFirstBtnClickListener(new ClickCallback() {
                        @Override
                        public void onClick() {
                            // Settings are launched before the dialog is dismissed.
                            openDevelopmentSettings();
                            if (null != screenDialogManager) {
                                screenDialogManager.dismissDialog(adbDialog);
                            }
                        }
                    });
            // This puts the USB-debug icon above the content text.
            adbDialog.getContentView().setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.com_ic_usb_debug, 0, 0);

            //设置为可以关闭
            ImageButton imageButton = adbDialog.getTitlebntRight();
            // The title bar's right button is made visible and used as a close button that
            // dismisses this dialog.
            imageButton.setVisibility(View.VISIBLE);

            imageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissAdbDialog();
                }
            });
        }

        if (null != screenDialogManager) {
            screenDialogManager.showDialog(adbDialog);
        }
    }

    public void dismissAdbDialog() {
        if (null != screenDialogManager) {
            screenDialogManager.dismissDialog(adbDialog);
        }
    }

    private void openDevelopmentSettings() {
        String action;

        action = Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS;

        try {
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK;
            // any failure is printed and the dialog flow carries on.
            mContext.startActivity(new Intent(action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示对话框
     *
     * @param firstText  第一个按钮文字
     * @param secondText 第二个按钮文字
     * @param messsage   窗口消息
     */
    public void showCustomDialog(String firstText, String secondText, String messsage) {
        // The dialog, its texts and its handlers are created on the first call only, so later
        // calls show that same instance with the first call's texts.
        if (commonDialog == null) {
            // The bundle marks the fragment 602 launch as coming from this dialog, and both button
            // handlers share it.
            final Bundle bundle = new Bundle();
            bundle.putBoolean("from_dialog", true);
            commonDialog = new CommonDialog(mContext);
            commonDialog.setContentMessage(messsage);
            commonDialog.setFirstBtnText(firstText);
            commonDialog.setOnFirstBtnClickListener(new ClickCallback() {
                                                        @Override
                                                        public void onClick() {
                                                            if (null != screenDialogManager) {
                                                                screenDialogManager.dismissDialog(commonDialog);
                                                            }

                                                            // Exactly one button opens fragment 602: the first
                                                            // button when firstText equals the
                                                            // setting_dialog_edit string, otherwise the second.
                                                            // For example, if firstText is that string, the
                                                            // second button only dismisses.
                                                            if (firstText.equals(mContext.getString(R.string.setting_dialog_edit))) {
                                                                PresentationManager.getInstance().showFragment(602, bundle);
                                                            }
                                                        }
                                                    }
            );
            commonDialog.setSecondBtnText(secondText);
            commonDialog.setSecondBtnTextColorHighLight();
            commonDialog.setOnSecondBtnClickListener(new ClickCallback() {
                                                         @Override
                                                         public void onClick() {
                                                             if (null != screenDialogManager) {
                                                                 screenDialogManager.dismissDialog(commonDialog);
                                                             }

                                                             // This is the reverse of the first button's test, so
                                                             // this button opens fragment 602 only when the first
                                                             // button does not.
                                                             if (!firstText.equals(mContext.getString(R.string.setting_dialog_edit))) {
                                                                 PresentationManager.getInstance().showFragment(602, bundle);
                                                             }

                                                         }
                                                     }
            );
        }

        if (null != screenDialogManager) {
            screenDialogManager.showDialog(commonDialog);
            // The event is logged only when the dialog is actually handed to the delegate.
            StatisticManager.onEvent("CAR_INFO_DIALOG_0001");
        }
    }

    /**
     * 隐藏对话框
     */
    public void dismissCustomDialog() {
        if (null != screenDialogManager) {
            screenDialogManager.dismissDialog(commonDialog);
        }
    }

    public boolean isDialogShowing() {
        if (null != screenDialogManager) {
            // This asks the delegate whether a dialog is shown, not about any one of this class's
            // dialogs.
            return screenDialogManager.isDialogShown();
        }

        return false;
    }
}

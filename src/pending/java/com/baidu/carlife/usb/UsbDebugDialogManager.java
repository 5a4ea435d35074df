/*
 * Builds and shows three alert dialogs on the screen host that DialogPresenter reports when the
 * manager is constructed: a wrong-guide prompt, a USB debugging prompt that opens the system
 * developer settings, and a generic info dialog. Each dialog is created lazily on its first show
 * call and cached in a field, so later show calls reuse it with its first texts and listeners.
 * Every show method does nothing when the host is null. Button taps dismiss the dialog, and some
 * of them also switch fragments through PresentationManager or record events through
 * StatisticManager.
 */
package com.baidu.carlife.usb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageButton;

import com.baidu.carlife.R;
import com.baidu.galdera.core.AppContext;
import com.baidu.carlife.core.Logger;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.carlife.core.screen.ScreenInfo;
import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.carlife.core.screen.presentation.presenter.DialogPresenter;
import com.baidu.carlife.view.dialog.AlertDialog;
import com.baidu.navi.util.StatisticManager;

/**
 * 针对USB调试模式所做的dialog弹窗管理类
 */
public class UsbDebugDialogManager {
    // this is for dialoghost management where to show this dialog
    private ScreenInfo host = null;
    // dialog to show usb dev set guide info
    private AlertDialog adbDialog = null;
    /**
     * Confirm/cancel dialog, cached after the first showWrongGuideDialog call.
     */
    private AlertDialog wrongGuideDialog = null;

    /**
     * Cached on the first showInfoDialog call; its title, texts and button actions stay fixed from
     * that first call's arguments.
     */
    private AlertDialog infoDialog;
    private Context appContext;
    public UsbDebugDialogManager() {
        appContext = AppContext.getInstance().getApplicationContext();
        // host is read only once, so this manager does not pick up a later change in
        // DialogPresenter's screen info.
        host = DialogPresenter.getInstance().getScreenInfo();
    }
    public void showWrongGuideDialog() {
        if (this.wrongGuideDialog == null) {
            wrongGuideDialog = new AlertDialog(appContext).setTitleRes(R.string.wrong_guide_tips_title)
                    .setMessageRes(R.string.wrong_guide_tips_msg)
                    .setFirstButtonRes(R.string.nsdk_string_confirm).setFirstButtonListener(new ClickCallback() {
                        @Override
                        public void onClick() {
                            if (host != null) {
                                host.dismissDialog(wrongGuideDialog);
                            }
                            // Confirm closes the dialog before it opens fragment 609 and records
                            // CONNECT_0009; cancel only closes it.
                            PresentationManager.getInstance().showFragment(609, null);
                            StatisticManager.onEvent("CONNECT_0009");
                        }
                    }).setSecondButtonRes(R.string.nsdk_string_negative).setSecondButtonListener(new ClickCallback() {
                        @Override
                        public void onClick() {
                            if (host != null) {
                                host.dismissDialog(wrongGuideDialog);
                            }


                        }
                    });
        }
        if (host != null) {
            host.showDialog(wrongGuideDialog);
        }
    }

    public void dismissWrongGuideDialog() {
        // Skipped when the dialog was never built or is already dismissed.
        if (wrongGuideDialog != null && !wrongGuideDialog.isDismissed()) {
            host.dismissDialog(wrongGuideDialog);
        }
    }
    public void showAdbDialog() {
        Logger.d(UsbStateManager.TAG, "popADBEnableDialog");
        if (adbDialog == null) {
            adbDialog = new AlertDialog(appContext).setTitleRes(R.string.connectguide_dialog_title)
                    .setMessageRes(R.string.connectguide_dialog_hint)
                    .setFirstButtonRes(R.string.connectguide_dialog_ok).setFirstButtonListener(new ClickCallback() {
                        @Override
                        public void onClick() {
                            // Settings are launched before the dialog is dismissed.
                            // openDeveloperSettings catches any launch failure, so the dismiss
                            // still runs.
                            openDeveloperSettings();
                            if (host != null) {
                                host.dismissDialog(adbDialog);
                            }


                        }
                    });
            // Draws the USB debugging icon above the content text, and shows the title's right
            // button as a close control that calls dismissAdbDialog.
            adbDialog.getContentView().setCompoundDrawablesWithIntrinsicBounds(0,
                    R.drawable.com_ic_usb_debug, 0, 0);
            ImageButton titlebntRight = adbDialog.getTitlebntRight();
            titlebntRight.setVisibility(View.VISIBLE);
            titlebntRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissAdbDialog();
                }
            });
        }
        if (host != null) {
            host.showDialog(adbDialog);
        }
    }

    public void dismissAdbDialog() {
        if (host != null) {
            host.dismissDialog(adbDialog);
        }
    }

    private void openDeveloperSettings() {
        try {
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
            // application context rather than an Activity. Any exception, such as no activity
            // handling the action, is printed and swallowed.
            appContext.startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            // no such activity
            e.printStackTrace();
        }
    }

    /**
     * title, buttonText and content are used only when the dialog is first built. For example, a
     * second call with other text shows the cached dialog with the first call's texts, and its
     * buttons still compare against the first title.
     */
    public void showInfoDialog(final String title, String buttonText, final String content ) {
        if (infoDialog == null) {
            // A single Bundle with from_dialog set to true is shared by both button actions
            // whenever they open fragment 602.
            final Bundle args = new Bundle();
            args.putBoolean("from_dialog", true);
            infoDialog = new AlertDialog(this.appContext);
            infoDialog.setContentText(content);
            infoDialog.setTitleText(title);
            infoDialog.setFirstButtonListener(new ClickCallback() {

            @Override
                public void onClick() {
                    if (host != null) {
                        host.dismissDialog(infoDialog);
                    }
                    // The two buttons split on the title. If it equals the setting_dialog_edit
                    // string, the first button opens fragment 602 and the second only dismisses;
                    // for any other title it is the reverse.
                    if (title.equals(
                            appContext.getString(R.string.setting_dialog_edit))) {
                        PresentationManager.getInstance().showFragment(
                                602, args);
                    }

                }
            });
            infoDialog.setFirstButtonText(buttonText);
            infoDialog.showSecondButton();
            infoDialog.setSecondButtonListener(new ClickCallback() {

                @Override
                public void onClick() {
                    if (host != null) {
                        host.dismissDialog(infoDialog);                    }
                    if (!title.equals(appContext.getString(R.string.setting_dialog_edit))) {
                        PresentationManager.getInstance().showFragment(
                                602, args);
                    }

                }
            });
        }
        // CAR_INFO_DIALOG_0001 is recorded on every show call that has a host, including repeat
        // shows of the cached dialog.
        if (host != null) {
            host.showDialog(infoDialog);
            StatisticManager.onEvent("CAR_INFO_DIALOG_0001");
        }

    }

    public void dismissInfoDialog() {
        if (host != null) {
            host.dismissDialog(infoDialog);
        }
    }
}

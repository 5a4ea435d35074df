/*
 * Holds one activity and a dialog, rebuilt on each show, that asks the user to grant the
 * write-settings permission; its confirm button calls BrightnessUtils.requestSettingsWriteAuth
 * with request code 4101. A new dialog is not built while one is already showing. Hiding and back
 * handling share one path, so a back press is consumed only when the dialog was actually
 * dismissed.
 */
package com.baidu.navisdk.module.lightnav.controller;

import android.app.Activity;
import android.content.res.Resources;

import com.baidu.navisdk.R;
import com.baidu.navisdk.ui.widget.BNDialog;
import com.baidu.navisdk.util.common.BrightnessUtils;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;

/**
 * 功能描述:管理所有权限跳转相关方法
 */
public class LightNaviPermissionController {

    private static final String TAG = "LightNaviPermissionController";
    private BNDialog mRequestWriteSettingDialog;
    private Activity mActivity;

    public LightNaviPermissionController(Activity activity) {
        mActivity = activity;
    }

    public void showRequestWriteSettingDialog() {
        if (mActivity == null) {
            return;
        }
        // Prevents stacking a second dialog; a dialog that is no longer showing is replaced by a
        // fresh instance.
        if (mRequestWriteSettingDialog != null && mRequestWriteSettingDialog.isShowing()) {
            return;
        }
        Resources resources = JarUtils.getResources();
        mRequestWriteSettingDialog = new BNDialog(mActivity);
        mRequestWriteSettingDialog.setContentMessage(resources
                .getString(R.string.nsdk_string_power_save_mode_dialog_content));
        mRequestWriteSettingDialog.setFirstBtnText(resources
                .getString(R.string.nsdk_string_power_save_mode_dialog_cancel));
        mRequestWriteSettingDialog.setSecondBtnTextColorHighLight();
        mRequestWriteSettingDialog.setSecondBtnText(resources
                .getString(R.string.nsdk_string_power_save_mode_dialog_ok));
        mRequestWriteSettingDialog.setOnSecondBtnClickListener(new BNDialog.OnNaviClickListener() {
            @Override
            public void onClick() {
                BrightnessUtils.requestSettingsWriteAuth(mActivity, 4101);
            }
        });
        // show can throw once the activity window is gone, so the failure is only logged.
        try {
            if (mActivity != null && !mActivity.isFinishing()) {
                mRequestWriteSettingDialog.show();
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "dialog show failed because activity is NOT running!");
        }
    }

    /**
     * Returns true only when a showing dialog was dismissed; a null dialog or activity, a
     * finishing activity or a thrown exception all give false.
     */
    public boolean hideRequestWriteSettingDialog() {
        if (mRequestWriteSettingDialog != null && mActivity != null) {
            try {
                if (!mActivity.isFinishing() && mRequestWriteSettingDialog.isShowing()) {
                    mRequestWriteSettingDialog.dismiss();
                    return true;
                }
            } catch (Exception e) {
                // 窗口已失效时视为未关闭
            }
        }
        return false;
    }

    /**
     * True tells the caller that the back press was used up closing the dialog.
     */
    public boolean onBackPressed() {
        if (hideRequestWriteSettingDialog()) {
            return true;
        }
        return false;
    }
}

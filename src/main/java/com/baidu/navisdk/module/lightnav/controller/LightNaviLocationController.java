/*
 * Watches the system location-providers setting and, when GPS is off, shows a dialog inviting the
 * user to open the location settings screen, also passing a GPS state to LightNaviControlCenter
 * for its banner. initGPSOpenCloseStateListener registers a content observer whose changes call
 * checkAndShowGPSSettingDialog. That check first dismisses any current dialog, then shows a new
 * one only if GPS is disabled. All GPS handling is gated on BNavConfig.pRGLocateMode being 6. The
 * dialog and the activity reference are shared state, and release() clears the activity so later
 * shows do nothing.
 */
package com.baidu.navisdk.module.lightnav.controller;

import android.app.Activity;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

import com.baidu.navisdk.ui.routeguide.BNavConfig;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.ui.widget.BNDialog;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.logic.BNLocationManager;
import com.baidu.navisdk.util.logic.BNSysLocationManager;

public class LightNaviLocationController {

    private static final String TAG = "LightNaviLocationController";

    private Activity mActivity;
    private BNDialog mGPSSettingDialog;
    /**
     * Created on the first init call and reused afterwards, so repeated init calls register the
     * same observer instance.
     */
    private ContentObserver mGPSOpenCloseStateObs = null;

    public LightNaviLocationController(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Deprecated
    public void uninitGPSOpenCloseStateListener() {
        // Uses the same mode gate as init, so unregistering only happens in the mode where
        // registering could have happened.
        if (BNavConfig.pRGLocateMode != 6) {
            return;
        }
        if (mActivity != null && mGPSOpenCloseStateObs != null) {
            mActivity.getContentResolver().unregisterContentObserver(mGPSOpenCloseStateObs);
        }
    }

    @Deprecated
    public void initGPSOpenCloseStateListener() {
        if (BNavConfig.pRGLocateMode != 6) {
            return;
        }
        if (mActivity != null) {
            if (mGPSOpenCloseStateObs == null) {
                // new Handler() binds to the calling thread's Looper, so onChange runs on that
                // thread; init must be called from a thread that has a Looper.
                mGPSOpenCloseStateObs = new ContentObserver(new Handler()) {
                    @Override
                    public void onChange(boolean selfChange) {
                        LogUtil.e(TAG, "onChange: --> ");
                        // GPS开关状态变化
                        checkAndShowGPSSettingDialog();
                    }
                };
            }
            // This setting changes whenever a location provider such as GPS is switched on or off,
            // which fires onChange.
            Uri gpsStatusUri = Settings.Secure.getUriFor(Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            if (gpsStatusUri != null && mActivity.getContentResolver() != null) {
                // A failed registration is only logged, leaving GPS toggles unobserved.
                try {
                    mActivity.getContentResolver().registerContentObserver(gpsStatusUri, false, mGPSOpenCloseStateObs);
                } catch (Exception e) {
                    LogUtil.e(TAG, "registerContentObserver Exception");
                }
            }
        }
    }

    @Deprecated
    public void checkAndShowGPSSettingDialog() {
        // Dismissing first removes a stale prompt once GPS is back on, and makes each disabled
        // check build and show a fresh dialog.
        dismissGPSSettingDialog();
        if (BNavConfig.pRGLocateMode == 6) {
            // 对GPS的检测处理
            BNLocationManager mLocationManage = BNSysLocationManager.getInstance();
            LogUtil.e(TAG, "mLocationManage = " + mLocationManage + ",isGpsEnabled = " + (mLocationManage != null && mLocationManage.isGpsEnabled()));
            // A null manager is treated like GPS enabled and takes the else branch.
            if (mLocationManage != null && !mLocationManage.isGpsEnabled()) {
                showGPSSettingDialog();
                LightNaviControlCenter.getInstance().showGpsYellowBannerMsg(false, false);
            } else {
                LightNaviControlCenter.getInstance().showGpsYellowBannerMsg(false, true);
            }
        }
    }

    /**
     * 取消显示GPS未打开提示框
     */
    public synchronized void dismissGPSSettingDialog() {
        // The dismiss call is skipped while the activity is finishing, but the reference is still
        // cleared, so the next show builds a new dialog.
        if (mGPSSettingDialog != null && mActivity != null && !mActivity.isFinishing()) {
            if (mGPSSettingDialog.isShowing()) {
                LogUtil.e(TAG, "real ,dismissGPSSettingDialog");
                mGPSSettingDialog.dismiss();
            }
        }
        mGPSSettingDialog = null;
    }

    /**
     * 显示提示用户打开GPS设置界面
     */
    public synchronized void showGPSSettingDialog() {
        // After release() the activity is null, so showing becomes a no-op.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }

        try {
            if (mGPSSettingDialog == null) {
                mGPSSettingDialog = new BNDialog(mActivity).setTitleText("提示")
                        .setContentMessage("GPS未开启，是否马上设置？")
                        .setFirstBtnText("设置")
                        .setFirstBtnTextColorHighLight()
                        .setOnFirstBtnClickListener(new BNDialog.OnNaviClickListener() {
                            @Override
                            public void onClick() {
                                try {
                                    Intent i = new Intent(
                                            Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    // The user's return from settings arrives in the activity's
                                    // onActivityResult with request code 4099.
                                    mActivity.startActivityForResult(i,
                                            4099);

                                } catch (Exception e) {
                                    // If no settings screen can be started, the user gets a toast
                                    // instead.
                                    LogUtil.e("", e
                                            .toString());
                                    TipTool.onCreateToastDialog(
                                            mActivity,
                                            "打开GPS设置失败，请确认你的手机是否支持GPS定位功能。");
                                }
                            }
                        })
                        .setSecondBtnText("取消")
                        .setOnSecondBtnClickListener(new BNDialog.OnNaviClickListener() {
                            // 取消
                            @Override
                            public void onClick() {
                                TipTool.onCreateToastDialog(mActivity, "只有在开启GPS后才可以正常导航，请开启GPS!");
                            }
                        });
            }
            mGPSSettingDialog.show();

        } catch (Exception e) {
            if(LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "showGPSSettingDialog Exception->" + e.toString());
            }
        }
    }

    /**
     * Call this when the host activity goes away; it dismisses the dialog before dropping the
     * activity reference.
     */
    public void release() {
        dismissGPSSettingDialog();
        mActivity = null;
    }

}

/*
 * Decides whether a UGC action must first send the user to log in, and turns the login screen's
 * activity result into success or failure callbacks. A login launched with REQUEST_LOGIN_CODE has
 * to be routed back through onActivityResult. That method checks the session token from BNMapProxy
 * again instead of trusting resultCode alone.
 */
package com.baidu.navisdk.module.ugc.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.module.ugc.listener.ILoginListener;
import com.baidu.navisdk.module.ugc.report.data.datarepository.UgcDataRepository;

public class LoginGuideControl {
    public static final int REQUEST_LOGIN_CODE = 0x1220;

    /**
     * @param forceLogin 是否需要登录
     * @return 是否需要登录处理
     */
    public static boolean isNeedLogin(boolean forceLogin) {
        // All three conditions must hold: the repository flag enables the guide, the caller asks
        // for login, and getBduss returns null or empty. For example, forceLogin false always
        // gives false.
        return UgcDataRepository.isNeedLoginGuide && forceLogin && TextUtils.isEmpty(BNMapProxy.getBduss());
    }


    /**
     * 登录回调
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data, ILoginListener listener) {
        if (requestCode != REQUEST_LOGIN_CODE) {
            return;
        }
        if (listener == null) {
            return;
        }

        // RESULT_OK alone is not enough, because success also needs a non-empty bduss. Any other
        // result code is reported as a user cancel.
        if (resultCode == Activity.RESULT_OK) {
            String bduss = BNMapProxy.getBduss();
            if (!TextUtils.isEmpty(bduss)) {
                listener.loginSuccess();
            } else {
                listener.loginFailed("登录失败");
            }
        } else {
            listener.loginFailed("用户取消登录");
        }
    }

    public static boolean isLoginGuideActivityResult(int requestCode) {
        if (requestCode == REQUEST_LOGIN_CODE) {
            return true;
        }
        return false;
    }


}

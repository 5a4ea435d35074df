package com.baidu.navi.util;

import android.content.Context;

import com.baidu.sapi2.result.GetUserInfoResult;

/**
 * Stand-in for the app's bridge to the sign-in SDK (account service, not available here). Nobody can sign in: it
 * always answers "not signed in", has no user id, session token, name, portrait or phone, opens no sign-in page,
 * and sends no account requests; a user-info request fails.
 */
public class NaviAccountUtils {
    private static final NaviAccountUtils INSTANCE = new NaviAccountUtils();

    public interface AccountCallBack {
        void onSuccess(GetUserInfoResult result);

        void onFail();
    }

    public static NaviAccountUtils getInstance() {
        return INSTANCE;
    }

    public void initAccount(Context context) {
    }

    public boolean isLogin() {
        return false;
    }

    public String getUid() {
        return null;
    }

    public String syncGetBduss() {
        return null;
    }

    public String asyncGetBduss() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String getPortraitUrl() {
        return null;
    }

    public String getSecurePhoneNum() {
        return null;
    }

    public void openAccountPage() {
    }

    public void asyncGetUserInfo() {
    }

    public void asyncGetUserInfo(AccountCallBack callBack) {
        if (callBack != null) {
            callBack.onFail();
        }
    }

    public boolean sendFamilyAndCompanyRequest() {
        return false;
    }

    public void requestCarPlate() {
    }

    public void autoSyncAdressData() {
    }
}

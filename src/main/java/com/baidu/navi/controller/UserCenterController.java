package com.baidu.navi.controller;

import com.baidu.navi.util.NaviAccountUtils;
import com.baidu.navisdk.util.common.LogUtil;

/** The user centre: fetches the signed-in user's info again (after a login). */
public class UserCenterController {
    private static final String TAG = "UserCenterController";
    private static final UserCenterController INSTANCE = new UserCenterController();

    public static UserCenterController getInstance() {
        return INSTANCE;
    }

    /** from: who asks (1 = the "my" page after a login); the callback gets the result, may be null. */
    public void startUpdateUserInfo(int from, NaviAccountUtils.AccountCallBack callBack) {
        LogUtil.e(TAG, "startUpdateUserInfo from " + from);
        NaviAccountUtils.getInstance().asyncGetUserInfo(callBack);
    }
}

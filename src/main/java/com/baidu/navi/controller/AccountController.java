package com.baidu.navi.controller;

import com.baidu.navi.util.NaviAccountUtils;

/**
 * Sign-in as the screens ask for it: loginIn tells the listener whether a user is signed in afterwards. It goes
 * through the account bridge (NaviAccountUtils): signed in already → true; otherwise the sign-in page is asked for
 * and, as the account service refuses every sign-in here, the answer is false.
 */
public class AccountController {
    public interface IAccountListener {
        void onLogResult(boolean isSuccess);
    }

    private static final AccountController INSTANCE = new AccountController();

    public static AccountController getInstance() {
        return INSTANCE;
    }

    public void loginIn(IAccountListener listener) {
        boolean signedIn = NaviAccountUtils.getInstance().isLogin();
        if (!signedIn) {
            NaviAccountUtils.getInstance().openAccountPage();
            signedIn = NaviAccountUtils.getInstance().isLogin();
        }
        if (listener != null) {
            listener.onLogResult(signedIn);
        }
    }

    /** Nobody can be signed in through the account bridge, so there is no session to end. */
    public void logout() {
    }
}

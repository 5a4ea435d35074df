/*
 * Set through GameBoxManager.setAccountService: login and logout report success or failure through
 * callbacks, login passing the user id, alongside direct queries for login state, session token
 * and user id.
 */
package com.baidu.gamebox.manager.service;

import android.content.Context;

public interface UserAccountService {
    interface LoginCallback {
        void onSuccess(String userId);

        void onFailure();
    }

    interface LogoutCallback {
        void onSuccess();

        void onFailure();
    }

    void login(Context context, LoginCallback loginCallback);

    void logout(Context context, LogoutCallback logoutCallback);

    boolean isLoggedIn(Context context);

    String getSessionToken(Context context);

    String getUserId(Context context);
}

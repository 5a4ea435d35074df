/*
 * Declares the account contract that an implementation must fulfil: setup with a Context, login
 * with or without a dialog, logout, login state, and access to credentials, phone, profile and
 * user tokens. Several getters both return a value and take a ResultCallback, so a caller may get
 * its answer either way, depending on the implementation. Logout listeners and launcher callbacks
 * come as add and remove pairs, so a caller that adds one should remove it when done.
 */
package com.baidu.iov.aiapp.adapter.account.api;

import android.app.Activity;
import android.content.Context;

/**
 * 账号服务接口
 *
 */
public interface AccountService {

    void init(Context context);

    void login(Activity activity, String scene, String appId, LoginCallback callback);

    void loginWithDialog(Activity activity, String scene, String appId, LoginCallback callback);

    void logout();
    /**
     * 是否登录成功
     */
    boolean isLoggedIn(Context context);

    void setTicket(String ticket);
    String getUid3(ResultCallback callback);
    String getBduss2(ResultCallback callback);
    String getPtoken2(ResultCallback callback);

    com.baidu.iov.aiapp.adapter.account.model.AuthResult fetchAuthResult(ResultCallback callback, String scope);
    void requestPhone(ResultCallback<String> callback);
    String getPhone();

    void addLogoutListener(LogoutListener l);
    void removeLogoutListener(LogoutListener l);

    /**
     * Takes a SimpleCallback, not an AiAppLauncher, as do the add and remove methods below.
     */
    void setAiAppLauncher(SimpleCallback callback);
    void addAiAppLauncher(SimpleCallback callback);
    void removeAiAppLauncher(SimpleCallback callback);

    com.baidu.iov.aiapp.adapter.account.model.UserProfile getUserProfile(ResultCallback callback);

    String getUsername(ResultCallback callback);

    String getUserToken(ResultCallback callback);

    interface LogoutListener {
        void onLogout();

        void onAccountChanged();
    }

    interface SimpleCallback {
        void onSuccess();
        void onCancelled();
        void onFailed();
    }

    /**
     * Most methods here use ResultCallback raw. Only requestPhone binds T to String, so the other
     * callbacks receive an untyped value.
     */
    interface ResultCallback<T> {
        void onSuccess(T s);
        void onFailed(int errCode);
    }

    interface LoginCallback {
        void onLoginSuccess(com.baidu.iov.aiapp.adapter.account.model.LoginResult result);
        void onFailure(String msg);
    }
}

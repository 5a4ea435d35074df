/*
 * Adapts the account interface to singleton managers. Login state and login requests go to
 * LoginManager, the user id to UserInfoManager, the session token to SessionManager, and the UUID
 * to the mini-app config from ServiceProvider. The class keeps no state of its own. Logout does
 * nothing, and the account-check and sync callbacks complete at once without doing any work.
 */
package com.baidu.swan.apps.adaptation.implementation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.baidu.iov.aiapp.adapter.ServiceProvider;
import com.baidu.swan.apps.account.LoginCallback;
import com.baidu.swan.apps.account.LoginStatusListener;
import com.baidu.swan.apps.adaptation.interfaces.IAccountProvider;
import com.baidu.swan.apps.delegate.impl.LoginManager;
import com.baidu.swan.apps.delegate.impl.SessionManager;
import com.baidu.swan.apps.delegate.impl.UserInfoManager;

public class AccountProvider implements IAccountProvider {
    @Override
    public boolean isLoggedIn(Context context) {
        return LoginManager.INSTANCE.isLogin();
    }

    @Override
    public void login(Activity context, Bundle options, LoginCallback callback) {
        // Only the callback is forwarded; the activity and the options bundle are not used.
        LoginManager.INSTANCE.login(callback);
    }

    @Override
    public void logout(LoginCallback callback) {
    }

    @Override
    public String getUid(Context context) {
        return UserInfoManager.INSTANCE.getUid();
    }

    @Override
    public String getUuid(@NonNull Context context) {
        return ServiceProvider.provideMiniAppConfig().getUUID();
    }

    @Override
    public String getSessionToken(@NonNull Context context) {
        return SessionManager.INSTANCE.getBduss();
    }

    @Override
    public void addLoginStatusListener(LoginStatusListener callback) {
        // A null listener is dropped here, so the manager is never handed null.
        if (callback == null) {
            return;
        }
        LoginManager.INSTANCE.addLoginStatusListener(callback);
    }

    @Override
    public void checkAccountStatus(IAccountProvider.AccountCheckCallback callback) {
        if (callback != null) {
            // Reports the check as finished straight away, with no account lookup in between.
            callback.onChecked();
        }
    }

    @Override
    public void syncAccount(IAccountProvider.SyncCallback callback) {
        if (callback != null) {
            callback.onFinish();
        }
    }
}

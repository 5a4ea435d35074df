// Stand-in for the host's sign-in delegate (the sign-in SDK is not here): nobody is ever signed in, so a sign-in
// fails and the sign-in state never changes, so a state listener is never told anything.
package com.baidu.swan.apps.delegate.impl;

import com.baidu.swan.apps.account.LoginCallback;
import com.baidu.swan.apps.account.LoginStatusListener;

public final class LoginManager {
    public static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public boolean isLogin() {
        return false;
    }

    public void login(LoginCallback callback) {
        callback.onFailure("sign-in is not available");
    }

    public void addLoginStatusListener(LoginStatusListener listener) {
    }
}

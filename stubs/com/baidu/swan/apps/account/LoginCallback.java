// Stand-in for the mini-app runtime's sign-in result callback: signed in (with the result) or failed (message).
package com.baidu.swan.apps.account;

import com.baidu.iov.aiapp.adapter.account.model.LoginResult;

public interface LoginCallback {
    void onSuccess(LoginResult result);

    void onFailure(String msg);
}

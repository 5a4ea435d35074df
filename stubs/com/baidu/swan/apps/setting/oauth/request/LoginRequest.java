// Stand-in for the mini-app runtime's sign-in request (the sign-in / authorization server is not here): made, never sent
// here.
package com.baidu.swan.apps.setting.oauth.request;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.swan.apps.api.module.account.LoginApi;

public class LoginRequest {
    public LoginRequest(Activity activity, LoginApi.LoginCallback callback, Bundle bundle) {
    }
}

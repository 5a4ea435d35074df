// Stand-in for the mini-app runtime's sign-in-and-authorize request (the sign-in / authorization server is not here): made, never sent
// here.
package com.baidu.swan.apps.setting.oauth.request;

import android.app.Activity;

public class LoginAuthorizeRequest {
    public LoginAuthorizeRequest(Activity activity, String appId, String appKey, boolean needUserInfo) {
    }
}

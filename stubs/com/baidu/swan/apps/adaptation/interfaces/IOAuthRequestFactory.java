// Stand-in for the mini-app runtime's sign-in / authorization request factory hook (the runtime is not here).
package com.baidu.swan.apps.adaptation.interfaces;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.baidu.swan.apps.api.module.account.LoginApi;
import com.baidu.swan.apps.setting.oauth.request.AuthorizeRequest;
import com.baidu.swan.apps.setting.oauth.request.CheckSessionRequest;
import com.baidu.swan.apps.setting.oauth.request.LoginAuthorizeRequest;
import com.baidu.swan.apps.setting.oauth.request.LoginRequest;
import com.baidu.swan.apps.setting.oauth.request.ScopeRequest;
import com.baidu.swan.apps.setting.oauth.request.SettingsRequest;
import com.baidu.swan.apps.setting.oauth.request.UserInfoRequest;

public interface IOAuthRequestFactory {
    CheckSessionRequest createCheckSessionRequest(Context context, String appKey);

    AuthorizeRequest createAuthorizeRequest(Activity activity, boolean eventFromSetting, String appKey, String actionType);

    ScopeRequest createScopeRequest(Context context, boolean showLightDialog, boolean saveSettingsImmediately,
            String[] accessibleScopes, String from, boolean showNormalProgress);

    LoginRequest createLoginRequest(Activity activity, LoginApi.LoginCallback callback, Bundle bundle);

    UserInfoRequest createUserInfoRequest(Context context);

    SettingsRequest createSettingsRequest(Context context);

    LoginAuthorizeRequest createLoginAuthorizeRequest(Activity activity, String appId, String appKey,
            boolean needUserInfo, boolean runAuthorizeImmediately);
}

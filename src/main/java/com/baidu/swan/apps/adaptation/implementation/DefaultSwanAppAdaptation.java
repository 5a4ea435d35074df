/*
 * Supplies the two factories the adaptation layer asks for: an OAuth request factory and a
 * DefaultAdaptationHelper. Each call builds a new instance. The OAuth factory is a private class
 * with no fields. Each of its methods builds one request type from the arguments it receives and
 * passes them on in order; the one exception is the login-authorize case.
 */
package com.baidu.swan.apps.adaptation.implementation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.baidu.swan.apps.SwanAppConfig;
import com.baidu.swan.apps.adaptation.interfaces.IAdaptationHelper;
import com.baidu.swan.apps.adaptation.interfaces.IOAuthRequestFactory;
import com.baidu.swan.apps.adaptation.interfaces.ISwanAppAdaptation;
import com.baidu.swan.apps.api.module.account.LoginApi;
import com.baidu.swan.apps.setting.oauth.request.AuthorizeRequest;
import com.baidu.swan.apps.setting.oauth.request.CheckSessionRequest;
import com.baidu.swan.apps.setting.oauth.request.LoginAuthorizeRequest;
import com.baidu.swan.apps.setting.oauth.request.LoginRequest;
import com.baidu.swan.apps.setting.oauth.request.ScopeRequest;
import com.baidu.swan.apps.setting.oauth.request.SettingsRequest;
import com.baidu.swan.apps.setting.oauth.request.UserInfoRequest;

public class DefaultSwanAppAdaptation implements ISwanAppAdaptation {
    private static final boolean DEBUG = SwanAppConfig.DEBUG;
    private static final String TAG = "DefaultSwanAppAdaptation";

    @Override
    public IOAuthRequestFactory createOAuthRequestFactory() {
        // Builds a new factory on each call; because the factory has no fields, instances behave
        // identically.
        return new OAuthFactory();
    }

    @Override
    public IAdaptationHelper createAdaptationHelper() {
        return new DefaultAdaptationHelper();
    }

    private static class OAuthFactory implements IOAuthRequestFactory {
        @Override
        @NonNull
        public CheckSessionRequest createCheckSessionRequest(Context context, String appKey) {
            return new CheckSessionRequest(context, appKey);
        }

        @Override
        @NonNull
        public AuthorizeRequest createAuthorizeRequest(Activity activity, boolean eventFromSetting, String appKey, String actionType) {
            return new AuthorizeRequest(activity, eventFromSetting, appKey, actionType);
        }

        @Override
        @NonNull
        public ScopeRequest createScopeRequest(Context context, boolean showLightDialog, boolean saveSettingsImmediately, String[] accessibleScopes, String from, boolean showNormalProgress) {
            // The three booleans are positional, so reordering them here would swap their meanings
            // without any compile error.
            return new ScopeRequest(context, showLightDialog, saveSettingsImmediately, accessibleScopes, from, showNormalProgress);
        }

        @Override
        @NonNull
        public LoginRequest createLoginRequest(Activity activity, LoginApi.LoginCallback callback, Bundle bundle) {
            // The callback and bundle go to LoginRequest as given; null checks, if any, are left
            // to that class.
            return new LoginRequest(activity, callback, bundle);
        }

        @Override
        @NonNull
        public UserInfoRequest createUserInfoRequest(Context context) {
            return new UserInfoRequest(context);
        }

        @Override
        @NonNull
        public SettingsRequest createSettingsRequest(Context context) {
            return new SettingsRequest(context);
        }

        @Override
        @NonNull
        public LoginAuthorizeRequest createLoginAuthorizeRequest(Activity activity, String appId, String appKey, boolean needUserInfo, boolean runAuthorizeImmediately) {
            // runAuthorizeImmediately is accepted but not passed on, so the request is built from
            // the other four arguments only.
            return new LoginAuthorizeRequest(activity, appId, appKey, needUserInfo);
        }
    }
}

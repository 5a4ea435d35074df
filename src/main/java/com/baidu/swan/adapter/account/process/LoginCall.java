/*
 * Cross-process delegation that answers a login request. When the "key" entry of the incoming
 * bundle equals "login", it registers a listener with the account adapter and finishes only when
 * that listener reports: it stores true under "login_result" for code 0 and false for any other
 * code. A null bundle, or any other value of the key, finishes at once with nothing stored.
 */
package com.baidu.swan.adapter.account.process;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.swan.adapter.AdapterInjector;
import com.baidu.swan.apps.account.LoginResultListener;
import com.baidu.swan.apps.process.delegate.base.BaseDelegation;

/**
 * 跨进程通信call
 */
public class LoginCall extends BaseDelegation {
    /**
     * 用户登录状态
     */
    public static final String LOGIN_RESULT_KEY = "login_result";
    /**
     * 参数
     */
    public static final String KEY_EXTRA = "key";
    /**
     * 登录
     */
    public static final String LOGIN_VALUE = "login";

    @Override
    public void execCall(@NonNull Bundle params) {
        if (params == null) {
            finish();
            return;
        }

        String value = params.getString(KEY_EXTRA);
        if (TextUtils.equals(LOGIN_VALUE, value)) {
            // The call stays unfinished until the adapter invokes onResult, so the caller's result
            // arrives only then.
            AdapterInjector.getAccountAdapter().registerLoginCallback(new LoginResultListener() {
                @Override
                public void onResult(int resultCode) {
                    if (resultCode == 0) {
                        result.putBoolean(LOGIN_RESULT_KEY, true);
                    } else {
                        result.putBoolean(LOGIN_RESULT_KEY, false);
                    }
                    finish();
                }
            });
        } else {
            finish();
        }

    }
}

/*
 * Cross-process delegation that ignores its input and fills the result before finishing: the
 * account adapter's ptoken goes under "stoken", and the user id, read with the application
 * context, goes under "uid".
 */
package com.baidu.swan.adapter.account.process;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.baidu.swan.apps.context.AppContextProvider;
import com.baidu.swan.adapter.AdapterInjector;
import com.baidu.swan.apps.process.delegate.base.BaseDelegation;

/**
 * 信息获取调用
 * 比如获取stoken
 */
public class TokenCall extends BaseDelegation {

    public static final String STOKEN_KEY = "stoken";
    public static final String UID = "uid";

    @Override
    public void execCall(@NonNull Bundle bundle) {
        result.putString(STOKEN_KEY, AdapterInjector.getAccountAdapter().getPtoken());
        result.putString(UID, AdapterInjector.getAccountAdapter().getUid(AppContextProvider.getAppContext()));
        finish();
    }
}

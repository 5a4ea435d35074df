/*
 * Cross-process delegation that ignores its input bundle, reads the bduss string from the injected
 * account adapter using the application context, puts it in the result under "bduss" and finishes
 * at once.
 */
package com.baidu.swan.adapter.account.process;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.baidu.swan.apps.context.AppContextProvider;
import com.baidu.swan.adapter.AdapterInjector;
import com.baidu.swan.apps.process.delegate.base.BaseDelegation;

/**
 * 用户账号参数获取
 */
public class BdussCall extends BaseDelegation {

    public static final String BDUSS = "bduss";

    @Override
    public void execCall(@NonNull Bundle bundle) {
        String bduss = AdapterInjector.getAccountAdapter().getBduss(AppContextProvider.getAppContext());
        result.putString(BDUSS, bduss);
        finish();
    }
}

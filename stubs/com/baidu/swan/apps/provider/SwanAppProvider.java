// Stand-in for the mini-app runtime's provider of host services (the runtime is not here): the app context, and the
// account runtime, which signs in through the host's account adapter (the host's sign-in decides; 0 = signed in).
package com.baidu.swan.apps.provider;

import android.app.Activity;
import android.content.Context;

import com.baidu.iov.aiapp.adapter.account.model.LoginResult;
import com.baidu.swan.adapter.AdapterInjector;
import com.baidu.swan.apps.account.LoginCallback;
import com.baidu.swan.apps.account.OnLoginResultCallback;
import com.baidu.swan.apps.context.AppContextProvider;

public final class SwanAppProvider {

    private static final AccountRuntime ACCOUNT_RUNTIME = new AccountRuntime();

    private SwanAppProvider() {
    }

    public static Context getAppContext() {
        return AppContextProvider.getAppContext();
    }

    public static AccountRuntime getAccountRuntime() {
        return ACCOUNT_RUNTIME;
    }

    public static final class AccountRuntime {
        public void login(Activity activity, String from, final OnLoginResultCallback callback) {
            AdapterInjector.getAccountAdapter().login(activity, from, null, new LoginCallback() {
                @Override
                public void onSuccess(LoginResult result) {
                    callback.onResult(0);
                }

                @Override
                public void onFailure(String msg) {
                    callback.onResult(-1);
                }
            });
        }
    }
}

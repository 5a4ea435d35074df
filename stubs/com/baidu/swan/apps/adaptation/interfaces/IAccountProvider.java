// Stand-in for the mini-app runtime's account hook (the runtime is not here): what it asks the host about sign-in.
package com.baidu.swan.apps.adaptation.interfaces;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import com.baidu.swan.apps.account.LoginCallback;
import com.baidu.swan.apps.account.LoginStatusListener;

public interface IAccountProvider {
    boolean isLoggedIn(Context context);

    void login(Activity context, Bundle options, LoginCallback callback);

    void logout(LoginCallback callback);

    String getUid(Context context);

    String getUuid(@NonNull Context context);

    String getSessionToken(@NonNull Context context);

    void addLoginStatusListener(LoginStatusListener callback);

    void checkAccountStatus(AccountCheckCallback callback);

    void syncAccount(SyncCallback callback);

    interface AccountCheckCallback {
        void onChecked();
    }

    interface SyncCallback {
        void onFinish();
    }
}

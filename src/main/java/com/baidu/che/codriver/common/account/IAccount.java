package com.baidu.che.codriver.common.account;

import android.content.Context;

/**
 * The signed-in account as the co-driver sees it: sign-in state and the account's BDUSS, which the voice service's
 * access token is taken with.
 */
public interface IAccount {
    void init(Context context, boolean b);

    void login(ILoginCallback callback);

    boolean isLogged();

    String getBduss();

    void getUserInfo(IGetUserCallback callback);
}

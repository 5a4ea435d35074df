// Stand-in for the mini-app runtime's sign-in utilities (the sign-in SDK is not here): nobody is ever signed in.
package com.baidu.swan.bdprivate.account;

import android.content.Context;
import android.os.Bundle;

import com.baidu.swan.apps.account.AccountResultListener;
import com.baidu.swan.apps.account.bean.AccountInfo;

public final class AccountUtils {

    private AccountUtils() {
    }

    public static boolean isLoggedIn(Context context) {
        return false;
    }

    /** Nobody is signed in, so signing out is done at once. */
    public static void logout(Context context, Bundle options, AccountResultListener listener) {
        if (listener != null) {
            listener.onResult(0);
        }
    }

    public static String getUserId(Context context) {
        return null;
    }

    public static AccountInfo getAccountInfo(Context context) {
        return new AccountInfo();
    }

    /** No sign-in, no token. */
    public static String getLoginToken(Context context) {
        return "";
    }
}

/*
 * Contract for an account backend: interactive and silent login, login state, login listeners, and
 * reads of identifiers and tokens such as uid, zid, cuid, bduss and ptoken. Some of these are
 * returned directly and others are delivered through callbacks.
 */
package com.baidu.swan.adapter.account2;

import android.app.Activity;
import android.content.Context;

import com.baidu.swan.adapter.ResultCallback;
import com.baidu.iov.aiapp.adapter.account.model.AuthResult;
import com.baidu.swan.apps.account.LoginCallback;
import com.baidu.swan.apps.account.LoginResultListener;
import com.baidu.swan.apps.account.bean.AccountInfo;
import com.baidu.swan.apps.util.callback.TypedCallback;

import java.util.List;

public interface AccountAdapter {
    void init(Context context);

    /** The app context, given in every process before init; the adapter keeps none of its own. */
    default void attachContext(Context context) {
    }

    void registerLoginCallback(LoginResultListener listener);

    boolean isLogin(Context context);

    void login(Activity activity, String from, String action, LoginCallback callback);

    void setTicket(String ticket);

    String getZid(Context context);

    String getUid(Context context);

    String getPhone();

    String getBduss(Context context);

    String getPtoken();

    void invokeWithParams(AuthResult.Callback callback, String appKey, List<String> scopes);

    AccountInfo getAccountInfo(Context context);

    String getCuid(Context context);

    /**
     * Pair with removeLoginListener, and pass the same instance to it when the listener is no
     * longer wanted.
     */
    void addLoginListener(LoginResultListener listener);

    void removeLoginListener(LoginResultListener listener);

    void requestBduss(TypedCallback<String> callback);

    void requestToken(TypedCallback<String> callback);

    void updateAccount(Context context);

    void fetchAccount(ResultCallback<String> callback);

    void loginSilently(Activity activity, String from, String action, LoginCallback callback);

    void refreshAccount();

    void logout();
}

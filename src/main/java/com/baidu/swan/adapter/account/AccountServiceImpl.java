/*
 * Implements the app-side account adapter by forwarding most calls to the account service from
 * ServiceProvider and translating that service's callbacks into the adapter's callback types. The
 * two token lookups instead run on the main process through DelegateCaller, using a one-time
 * listener with a 10000 ms timeout, and unpack a single string from the returned Bundle.
 * Login-state changes flow from the service's logout listener, which init registers, to the
 * listener set kept by addLoginListener and removeLoginListener, so registered listeners hear
 * nothing until init has run. Several getters pass null to the service and ignore their Context
 * argument.
 */
package com.baidu.swan.adapter.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.baidu.iov.aiapp.adapter.ServiceProvider;
import com.baidu.iov.aiapp.adapter.account.api.AccountService;
import com.baidu.iov.aiapp.adapter.account.model.UserProfile;
import com.baidu.iov.aiapps.common.util.DuerLog;
import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.baidu.swan.adapter.ResultCallback;
import com.baidu.swan.adapter.account2.AccountAdapter;
import com.baidu.swan.adapter.account.process.BdussCall;
import com.baidu.swan.adapter.account.process.TokenCall;
import com.baidu.iov.aiapp.adapter.account.model.AuthResult;
import com.baidu.iov.aiapp.adapter.account.model.LoginResult;
import com.baidu.swan.apps.account.LoginCallback;
import com.baidu.swan.apps.account.LoginResultListener;
import com.baidu.swan.apps.account.bean.AccountInfo;
import com.baidu.swan.apps.process.delegate.observe.listener.DelegateListener;
import com.baidu.swan.apps.process.delegate.observe.event.DelegateEvent;
import com.baidu.swan.apps.process.messaging.delegate.DelegateCaller;
import com.baidu.swan.apps.util.callback.TypedCallback;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

@Service
@Singleton
public class AccountServiceImpl implements AccountAdapter {

    /**
     * Because this is a HashSet, adding the same listener twice keeps one entry, and that listener
     * is notified once per event.
     */
    private Set<LoginResultListener> listeners = new HashSet<>();

    public AccountServiceImpl() {

    }

    /**
     * Asks the main process through BdussCall for the bduss, with a listener marked one-time and a
     * 10000 ms timeout; callback is invoked without a null check, so it must be non-null.
     */
    @Override
    public void requestBduss(final TypedCallback callback) {
        DuerLog.debug("AccountManager", "sendToGetStoken");
        DelegateCaller.callOnMainProcess(null,
                BdussCall.class, new DelegateListener() {
                    @Override
                    public void onEvent(@NonNull DelegateEvent event) {
                        Bundle result = event.getResult();
                        // A missing result Bundle yields null, and a Bundle without the "bduss"
                        // key also yields null from getString.
                        callback.onCallback(result != null ? result.getString("bduss") : null);
                    }

                    @Override
                    public boolean isOneTime() {
                        return true;
                    }

                    @Override
                    public long getTimeoutMillis() {
                        return 10000;
                    }
                });
    }

    /**
     * Initialises the service and then registers loginListener, which lets account-change and
     * logout events reach the listeners added through addLoginListener; each call registers it
     * again.
     */
    @Override
    public void init(Context activity) {
        ServiceProvider.provideAccountService().init(activity);
        ServiceProvider.provideAccountService().addLogoutListener(loginListener);
    }

    @Override
    public boolean isLogin(Context context) {
        return ServiceProvider.provideAccountService().isLoggedIn(context);
    }

    @Override
    public void loginSilently(Activity activity, String scope, String appId, LoginCallback callback) {
    }

    /**
     * Returns the service's user token; the Context is not used.
     */
    @Override
    public String getBduss(Context activity) {
        return ServiceProvider.provideAccountService().getUserToken(null);
    }

    /**
     * Maps to the service's getUid3, called with null.
     */
    @Override
    public String getUid(Context context) {
        return ServiceProvider.provideAccountService().getUid3(null);
    }

    /**
     * Maps to the service's getPtoken2, called with null.
     */
    @Override
    public String getCuid(Context context) {
        return ServiceProvider.provideAccountService().getPtoken2(null);
    }

    /**
     * Copies only the avatar URL and display name into a new AccountInfo, and returns null when
     * the service has no profile.
     */
    @Override
    public AccountInfo getAccountInfo(Context context) {
        UserProfile userProfile = ServiceProvider.provideAccountService().getUserProfile(null);
        if (userProfile != null) {
            AccountInfo accountInfo = new AccountInfo();
            accountInfo.avatarUrl = userProfile.avatarUrl;
            accountInfo.displayName = userProfile.displayName;
            return accountInfo;
        }
        return null;
    }

    @Override
    public void invokeWithParams(final AuthResult.Callback callback, String appKey, List<String> scopes) {
        // Every outcome reaches callback.onResult. Service data is copied, a null AuthResult becomes
        // error code -1, and a failure keeps the service's code; both error paths use the same
        // fixed message.
        ServiceProvider.provideAccountService().fetchAuthResult(new AccountService.ResultCallback<AuthResult>() {
            @Override
            public void onSuccess(AuthResult authResult) {
                handleAuthResult(authResult);
            }

            // Shared by onSuccess; when callback is null, no outcome is reported.
            void handleAuthResult(AuthResult authResult) {
                if (callback != null) {
                    AuthResult authResult2 = new AuthResult();
                    if (authResult != null) {
                        authResult2.mErrCode = authResult.mErrCode;
                        authResult2.mErrMsg = authResult.mErrMsg;
                        authResult2.requestId = authResult.requestId;
                        authResult2.extraParams = authResult.extraParams;

                        callback.onResult(authResult2);
                    } else {
                        // For a null result, the caller sees mErrCode -1, with requestId and
                        // extraParams left unset on the new AuthResult.
                        authResult2.mErrCode = -1;
                        authResult2.mErrMsg = "获取数据异常";
                        callback.onResult(authResult2);
                    }

                }
            }

            @Override
            public void onFailed(int errCode) {
                if (callback != null) {
                    AuthResult authResult = new AuthResult();
                    // For example, a service failure with code 5 reaches the caller as an
                    // AuthResult whose mErrCode is 5.
                    authResult.mErrCode = errCode;
                    authResult.mErrMsg = "获取数据异常";
                    callback.onResult(authResult);
                }
            }
        }, appKey);
    }

    /**
     * Maps to the service's getUsername, called with null.
     */
    @Override
    public String getZid(Context c) {
        return ServiceProvider.provideAccountService().getUsername(null);
    }

    /**
     * Maps to the service's getBduss2, called with null.
     */
    @Override
    public String getPtoken() {
        return ServiceProvider.provideAccountService().getBduss2(null);
    }


    /**
     * Fans service events out to every registered LoginResultListener: account change as 0, logout
     * as -1.
     */
    public AccountService.LogoutListener loginListener = new AccountService.LogoutListener() {
        @Override
        public void onAccountChanged() {
            // The size check skips locking when the set is empty, and the loop holds the set's
            // monitor while each listener runs. With two listeners registered, an account change
            // calls onResult(0) once on each, in the set's unspecified iteration order.
            if (listeners != null && listeners.size() > 0) {
                synchronized (listeners) {
                    Iterator<LoginResultListener> iterator = listeners.iterator();
                    while (iterator.hasNext()) {
                        LoginResultListener listener = iterator.next();
                        listener.onResult(0);
                    }
                }
            }
        }

        @Override
        public void onLogout() {
            // Same fan-out as onAccountChanged, but each listener receives -1.
            if (listeners != null && listeners.size() > 0) {
                synchronized (listeners) {
                    Iterator<LoginResultListener> iterator = listeners.iterator();
                    while (iterator.hasNext()) {
                        LoginResultListener listener = iterator.next();
                        listener.onResult(-1);
                    }
                }
            }

        }
    };

    /**
     * Opens the service's login dialog and copies only callbackkey and the two real-name flags
     * into a new LoginResult. A null loginInfo still reports success with a fresh LoginResult,
     * while failure messages pass through unchanged, and a null iLoginCallback drops both
     * outcomes.
     */
    @Override
    public void login(Activity context, String appId, String appKey, LoginCallback iLoginCallback) {
        ServiceProvider.provideAccountService().loginWithDialog(context, appId, appKey, new AccountService.LoginCallback() {
            @Override
            public void onLoginSuccess(LoginResult loginInfo) {
                if (iLoginCallback != null) {
                    LoginResult loginResult = new LoginResult();
                    if (loginInfo != null) {
                        loginResult.callbackkey = loginInfo.callbackkey;
                        loginResult.juniorRealNameSuc = loginInfo.juniorRealNameSuc;
                        loginResult.seniorRealNameSuc = loginInfo.seniorRealNameSuc;
                    }
                    iLoginCallback.onSuccess(loginResult);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (iLoginCallback != null) {
                    iLoginCallback.onFailure(msg);
                }
            }
        });
    }

    /**
     * Same main-process round trip as requestBduss, but it goes through TokenCall and reads the
     * "stoken" key.
     */
    @Override
    public void requestToken(final TypedCallback callback) {
        DuerLog.debug("AccountManager", "sendToGetStoken");
        DelegateCaller.callOnMainProcess(null,
                TokenCall.class, new DelegateListener() {
                    @Override
                    public void onEvent(@NonNull DelegateEvent event) {
                        Bundle result = event.getResult();
                        callback.onCallback(result != null ? result.getString("stoken") : null);
                    }

                    @Override
                    public boolean isOneTime() {
                        return true;
                    }

                    @Override
                    public long getTimeoutMillis() {
                        return 10000;
                    }
                });
    }

    /**
     * The listener stays registered until removeLoginListener is called with an equal object.
     */
    @Override
    public void addLoginListener(LoginResultListener callback) {
        listeners.add(callback);
    }

    @Override
    public void removeLoginListener(LoginResultListener callback) {
        listeners.remove(callback);
    }

    /**
     * Passes null as the callback, so no result of this call is reported through this class.
     */
    @Override
    public void refreshAccount() {
        ServiceProvider.provideAccountService().addAiAppLauncher(null);
    }

    /**
     * Maps the service's three outcomes to codes: success 0, failure -1 and cancellation -2. The
     * codes 0 and -1 match those loginListener sends for an account change and a logout, so a
     * listener sharing both paths cannot tell them apart.
     */
    @Override
    public void registerLoginCallback(final LoginResultListener callback) {
        ServiceProvider.provideAccountService().addAiAppLauncher(new AccountService.SimpleCallback() {

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onResult(0);
                }
            }

            @Override
            public void onFailed() {
                if (callback != null) {
                    callback.onResult(-1);
                }
            }

            @Override
            public void onCancelled() {
                if (callback != null) {
                    callback.onResult(-2);
                }
            }
        });
    }

    @Override
    public void logout() {
        ServiceProvider.provideAccountService().logout();
    }

    /**
     * Runs the service's init again without registering loginListener, unlike init.
     */
    @Override
    public void updateAccount(Context context) {
        ServiceProvider.provideAccountService().init(context);
    }

    @Override
    public void setTicket(String ticket) {
        ServiceProvider.provideAccountService().setTicket(ticket);
    }

    @Override
    public String getPhone() {
        return ServiceProvider.provideAccountService().getPhone();
    }

    /**
     * Relays the outcome of the service's requestPhone: the string on success and the service's
     * error code on failure; a null callback drops both.
     */
    @Override
    public void fetchAccount(final ResultCallback<String> callback) {
        ServiceProvider.provideAccountService().requestPhone(new AccountService.ResultCallback<String>() {

            @Override
            public void onSuccess(String account) {
                if (callback != null) {
                    callback.onSuccess(account);
                }
            }

            @Override
            public void onFailed(int errCode) {
                if (callback != null) {
                    callback.onFailed(errCode);
                }
            }
        });
    }
}

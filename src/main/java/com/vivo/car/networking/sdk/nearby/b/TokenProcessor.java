/*
 * Passes the access and refresh tokens from the request Bundle to the SDK account manager's
 * account change handler. The action is not checked and callback is never called.
 */
package com.vivo.car.networking.sdk.nearby.b;

import android.os.Bundle;
import android.os.RemoteException;

import com.vivo.car.networking.MessageCallback;
import com.vivo.car.networking.sdk.CarLinkSdk;
import com.vivo.car.networking.sdk.nearby.api.account.AccountManager2;
import com.vivo.car.networking.sdk.util.Logger2;

/**
 * TokenProcessor
 *
 * token同步处理类
 */
public final class TokenProcessor extends BaseProcessor {
    private static final String TAG = "TokenProcessor";

    @Override
    public void request(String action, Bundle args, MessageCallback callback) throws RemoteException {
        if (args == null) {
            return;
        }
        // Either token is null when its key is missing; both are forwarded without a check.
        String accToken = args.getString("TOKEN_ACCESS");
        String refToken = args.getString("TOKEN_REFRESH");
        Logger2.d(TAG, "onGet Token");
        AccountManager2 accountManager = CarLinkSdk.getInstance().getAccountManager();
        // With no account manager the tokens are dropped silently.
        if (accountManager != null) {
            accountManager.handleAccountChange(accToken, refToken);
        }
    }
}

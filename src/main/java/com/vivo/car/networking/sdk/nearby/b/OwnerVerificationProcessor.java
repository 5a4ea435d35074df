/*
 * Runs owner verification: it takes an OwnerVerificationArgs parcelable from the request, passes
 * it to the SDK's account manager, and reports the boolean bind result to the caller under RESULT.
 * The action string is not checked, so any action routed here starts a verification.
 */
package com.vivo.car.networking.sdk.nearby.b;

import android.os.Bundle;
import android.os.RemoteException;

import com.vivo.car.networking.MessageCallback;
import com.vivo.car.networking.sdk.CarLinkSdk;
import com.vivo.car.networking.sdk.bean.OwnerVerificationArgs;
import com.vivo.car.networking.sdk.nearby.api.account.AccountManager2;
import com.vivo.car.networking.sdk.util.Logger2;

/**
 * OwnerVerificationProcessor
 *
 * 车主认证处理类
 */
public final class OwnerVerificationProcessor extends BaseProcessor {
    private static final String TAG = "OwnerVerification";

    @Override
    public void request(String action, Bundle args, MessageCallback callback) throws RemoteException {
        // Null args, or a null account manager below, end the request with no reply to callback.
        if (args == null) {
            return;
        }
        Logger2.d(TAG, "on start owner verify");
        AccountManager2 accountManager = CarLinkSdk.getInstance().getAccountManager();
        if (accountManager != null) {
            // The Bundle needs this class's loader before unparcelling, or the custom
            // OwnerVerificationArgs class may fail to load.
            args.setClassLoader(getClass().getClassLoader());
            // A missing key gives null, which is passed to verifyOwner unchanged.
            OwnerVerificationArgs verificationArgs = args.getParcelable("OWNER_VERIFICATION_ARGS");
            accountManager.verifyOwner(verificationArgs, new AccountManager2.BindResultCallback() {
                @Override
                public void onBindResult(boolean result) {
                    try {
                        Bundle callbackArgs = new Bundle();
                        callbackArgs.putBoolean("RESULT", result);
                        callback.onComplete(callbackArgs);
                    } catch (RemoteException e) {
                        // A failed reply is only logged; the bind result is then lost to the
                        // caller.
                        Logger2.e(TAG, "onActivityFinished err", e);
                    }
                }
            });
        }
    }
}

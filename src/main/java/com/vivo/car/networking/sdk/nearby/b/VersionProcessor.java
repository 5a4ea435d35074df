/*
 * Reports a fixed SDK version, code 25 and name 2.5, through request, requestJson and query,
 * ignoring the action and arguments; onEvent keeps the base no-op.
 */
package com.vivo.car.networking.sdk.nearby.b;

import android.os.Bundle;
import android.os.RemoteException;

import com.vivo.car.networking.MessageCallback;

/**
 * VersionProcessor
 *
 * 版本查询处理类
 */
public final class VersionProcessor extends BaseProcessor {
    /**
     * Built once in the constructor; query returns this same Bundle object on every call rather
     * than a new one.
     */
    private Bundle version;

    public VersionProcessor() {
        version = new Bundle();
        version.putInt("SDK_VERSION_CODE", 25);
        version.putString("SDK_VERSION_NAME", "2.5");
    }

    @Override
    public void request(String action, Bundle args, MessageCallback callback) throws RemoteException {
        callback.onComplete(version);
    }

    @Override
    public void requestJson(String action, String args, MessageCallback callback) throws RemoteException {
        callback.onComplete(version);
    }

    @Override
    public Bundle query(String action, Bundle args) throws RemoteException {
        return version;
    }
}

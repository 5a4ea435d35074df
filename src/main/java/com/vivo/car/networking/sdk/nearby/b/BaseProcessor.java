/*
 * Base type for action handlers: every entry point here does nothing by default and query returns
 * null, so a subclass overrides only the calls it serves and inherits silent no-ops for the rest.
 */
package com.vivo.car.networking.sdk.nearby.b;

import android.os.Bundle;
import android.os.RemoteException;

import com.vivo.car.networking.MessageCallback;

public class BaseProcessor {

    /**
     * 单向通知
     */
    public void onEvent(String action, Bundle args) throws RemoteException {

    }

    /**
     * 异步请求
     */
    public void request(String action, Bundle args, MessageCallback callback) throws RemoteException {

    }

    /**
     * 异步请求
     */
    public void requestJson(String action, String args, MessageCallback callback) throws RemoteException {

    }

    /**
     * 同步请求
     */
    public Bundle query(String action, Bundle args) throws RemoteException {
        // Null tells a synchronous caller that this processor has no answer.
        return null;
    }
}

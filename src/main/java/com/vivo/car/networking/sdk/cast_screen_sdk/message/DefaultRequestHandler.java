/*
 * Fallback handler whose methods all do nothing: events are dropped, request and requestJson never
 * call the callback, and query returns null, so a caller waiting on the callback for an unrouted
 * action gets no reply.
 */
package com.vivo.car.networking.sdk.cast_screen_sdk.message;

import android.os.Bundle;
import android.os.RemoteException;

import com.vivo.car.networking.MessageCallback;

public class DefaultRequestHandler {

    public void onEvent(String eventName, Bundle data) throws RemoteException {
    }

    public void request(String key, Bundle data, MessageCallback callback) throws RemoteException {
    }

    public void requestJson(String key, String data, MessageCallback callback) throws RemoteException {
    }

    public Bundle query(String key, Bundle data) throws RemoteException {
        return null;
    }
}

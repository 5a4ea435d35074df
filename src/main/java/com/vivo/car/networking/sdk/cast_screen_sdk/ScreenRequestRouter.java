/*
 * Routes each SDK call to a request handler chosen by its action name: "SDK_VERSION" gets a
 * SdkVersionHandler and every other name gets the no-op DefaultRequestHandler. A new handler is
 * created on every call, and the router itself is a lazily created singleton.
 */
package com.vivo.car.networking.sdk.cast_screen_sdk;

import android.os.Bundle;
import android.os.RemoteException;

import com.vivo.car.networking.MessageCallback;
import com.vivo.car.networking.sdk.cast_screen_sdk.message.DefaultRequestHandler;
import com.vivo.car.networking.sdk.cast_screen_sdk.message.SdkVersionHandler;

public final class ScreenRequestRouter {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed router
     * to other threads.
     */
    private static volatile ScreenRequestRouter instance;

    private ScreenRequestRouter() {
    }

    static ScreenRequestRouter getInstance() {
        if (instance == null) {
            synchronized (ScreenRequestRouter.class) {
                if (instance == null) {
                    instance = new ScreenRequestRouter();
                }
            }
        }
        return instance;
    }

    private DefaultRequestHandler resolveHandler(String action) {
        // The hashCode test is a cheap pre-check and equals makes the real match. A null action
        // throws NullPointerException here, so callers must pass a non-null name.
        if ((action.hashCode() == 1711592851 && action.equals("SDK_VERSION"))) {
            return new SdkVersionHandler();
        }
        return new DefaultRequestHandler();
    }

    public void onEvent(String event, Bundle params) throws RemoteException {
        resolveHandler(event).onEvent(event, params);
    }

    public void request(String api, Bundle body, MessageCallback callback) throws RemoteException {
        resolveHandler(api).request(api, body, callback);
    }

    public void requestJson(String api, String json, MessageCallback callback) throws RemoteException {
        resolveHandler(api).requestJson(api, json, callback);
    }

    public Bundle query(String api, Bundle params) throws RemoteException {
        return resolveHandler(api).query(api, params);
    }
}

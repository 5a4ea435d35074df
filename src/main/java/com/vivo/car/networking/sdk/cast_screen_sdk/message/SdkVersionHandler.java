/*
 * Answers every request, whatever its key or body, with one version bundle holding code 25 and
 * name "2.5".
 */
package com.vivo.car.networking.sdk.cast_screen_sdk.message;

import android.os.Bundle;
import android.os.RemoteException;

import com.vivo.car.networking.MessageCallback;

public final class SdkVersionHandler extends DefaultRequestHandler {

    /**
     * Filled once in the constructor; because the router creates a new handler per call, each
     * caller gets its own bundle.
     */
    private Bundle versionBundle = new Bundle();

    public SdkVersionHandler() {
        super();
        versionBundle.putInt("SDK_VERSION_CODE", 25);
        versionBundle.putString("SDK_VERSION_NAME", "2.5");
    }

    @Override
    public void request(String key, Bundle params, MessageCallback callback) throws RemoteException {
        // A null callback throws NullPointerException here; the callback receives the same Bundle
        // object that query returns.
        callback.onComplete(versionBundle);
    }

    @Override
    public void requestJson(String key, String data, MessageCallback callback) throws RemoteException {
        callback.onComplete(versionBundle);
    }

    @Override
    public Bundle query(String key, Bundle params) throws RemoteException {
        return versionBundle;
    }

}

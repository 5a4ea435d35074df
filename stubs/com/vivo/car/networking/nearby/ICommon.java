package com.vivo.car.networking.nearby;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.Bundle;
import android.os.RemoteException;
import com.vivo.car.networking.MessageCallback;

/**
 * Stands in for the vivo car service's Binder interface ICommon (vivo's AIDL, not shipped here).
 * Plain stand-in: the methods this app implements or calls, and a local-only Stub.
 */
public interface ICommon extends IInterface {

    abstract class Stub extends Binder implements ICommon {
        public static ICommon asInterface(IBinder binder) {
            return binder instanceof ICommon ? (ICommon) binder : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    void onEvent(String event, Bundle data) throws RemoteException;
    void request(String method, Bundle params, MessageCallback callback) throws RemoteException;
    void requestJson(String method, String json, MessageCallback callback) throws RemoteException;
    Bundle query(String method, Bundle params) throws RemoteException;
}
